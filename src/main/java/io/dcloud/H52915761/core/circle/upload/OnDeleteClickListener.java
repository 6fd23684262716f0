/*
 * Delete-icon callback that receives the tapped image's path and its list index.
 */
package io.dcloud.H52915761.core.circle.upload;

/**
 * 删除点击监听器
 */
public interface OnDeleteClickListener {

    void onDeleteClick(String imagePath, int position);

}
