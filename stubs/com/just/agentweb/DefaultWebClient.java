// Stand-in for AgentWeb (com.just.agentweb): how links to other apps are opened.
package com.just.agentweb;

public class DefaultWebClient {

    public enum OpenOtherPageWays {
        /** Open the other app without asking. */
        DERECT,
        /** Ask the user first. */
        ASK,
        /** Never open another app. */
        DISALLOW
    }
}
