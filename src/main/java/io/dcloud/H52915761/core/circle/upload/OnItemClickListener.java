/*
 * Image-tap callback that receives the tapped image's path and its list index.
 */
package io.dcloud.H52915761.core.circle.upload;

/**
 * 点击监听器
 */
public interface OnItemClickListener {

    void onItemClick(String imagePath, int position);

}
