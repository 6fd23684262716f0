// Stand-in for Skeleton (com.ethanhua.skeleton): a shown placeholder that can be taken away.
package com.ethanhua.skeleton;

public interface SkeletonScreen {
    void hide();
}
