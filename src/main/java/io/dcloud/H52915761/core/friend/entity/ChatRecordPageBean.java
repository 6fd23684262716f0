package io.dcloud.H52915761.core.friend.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of chat messages with one user.
 */
public class ChatRecordPageBean implements Serializable {
    private List<MultiChatItem> records;

    public List<MultiChatItem> getRecords() {
        return records;
    }
}
