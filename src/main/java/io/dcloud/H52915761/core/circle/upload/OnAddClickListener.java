/*
 * Add-tile callback; UploadImageAdapter passes an empty path and the tile's position.
 */
package io.dcloud.H52915761.core.circle.upload;

/**
 * 添加点击监听器
 */
public interface OnAddClickListener {
    void onAddClick(String imagePath, int position);
}
