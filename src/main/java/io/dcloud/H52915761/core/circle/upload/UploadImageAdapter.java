/*
 * Backs a grid of image thumbnails from a caller-owned list of path strings, plus a trailing add
 * tile unless in read-only mode. getCount decides how many cells exist, and getView inflates a
 * fresh cell each time, loading a path with Glide into a rounded thumbnail or, past the end of the
 * list, showing the add icon. Taps are forwarded to whichever of the three listeners has been set;
 * a listener left null makes that tap do nothing. The list is kept by reference, so the caller's
 * edits show up in the next getCount and getView calls.
 */
package io.dcloud.H52915761.core.circle.upload;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.common.YoungGridView;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 上传图片的适配器
 */
public class UploadImageAdapter extends BaseAdapter {

    /**
     * When true, no add tile is counted or drawn and delete icons are hidden.
     */
    private boolean readOnly = false;

    private List<String> paths;
    private LayoutInflater inflater;
    private OnItemClickListener itemClickListener;
    private OnDeleteClickListener deleteListener;
    private OnAddClickListener addListener;
    private Context context;

    public UploadImageAdapter(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {

        int count;

        // In read-only mode only the paths are counted; otherwise one extra cell is counted for
        // the add tile, and a null list still yields that single add cell.
        if (readOnly) {
            //只读方式直接显示上传图片的原始数据
            if (paths == null) {
                count = 0;
            } else {
                count = paths.size();
            }

        } else {

            if (paths == null) {
                count = 1;
            } else {
                count = paths.size() + 1;
            }

        }

        // Caps the editable grid at six cells: five paths give count 6 and the add tile stays, six
        // paths give count 7 so six images show and the add tile vanishes. paths cannot be null
        // here, because a null list yields at most 1. In read-only mode the cap returns
        // paths.size() anyway, so seven paths still show seven cells.
        return count > 6 ? paths.size() : count;
    }

    @Override
    public Object getItem(int i) {
        // Only valid for image positions; the add-tile index equals paths.size() and List.get
        // throws IndexOutOfBoundsException for it.
        return paths.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup parent) {
        // A new cell is inflated on every call and the recycled view is ignored, so listeners are
        // always attached to a fresh view.
        view = inflater.inflate(R.layout.item_upload_image, parent, false);

        // While the YoungGridView parent is measuring, the bare layout is returned unbound.
        if (parent instanceof YoungGridView) {
            if (((YoungGridView) parent).isOnMeasure) {
                return view;
            }
        }

        ImageView iv = (ImageView) view.findViewById(R.id.upload_icon);
        ImageView ivDel = (ImageView) view.findViewById(R.id.upload_delete);

        // Positions inside the list are images; the one position past the end is the add tile.
        if (paths != null && i < paths.size()) {
            // Captured as final so the click listeners below report the path this cell was bound
            // with.
            final String path = paths.get(i);
            Glide.with(context)
                    .load(path)
                    .placeholder(R.mipmap.defaulthead)
                    .bitmapTransform(new RoundedCornersTransformation(context, 10, 0, RoundedCornersTransformation.CornerType.ALL))
                    .crossFade()
                    .into(iv);
            if (readOnly) {
                ivDel.setVisibility(View.GONE);
            } else {
                ivDel.setVisibility(View.VISIBLE);
            }

            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(path, i);
                    }
                }
            });

            ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteListener != null) {
                        deleteListener.onDeleteClick(path, i);
                    }
                }
            });

        } else {
            // In read-only mode getCount never reaches a position past the list, so nothing needs
            // binding there.
            if (!readOnly) {
                ivDel.setVisibility(View.GONE);
                iv.setImageResource(R.mipmap.upload_add);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (addListener != null) {
                            // The add tile has no image, so an empty path is reported together
                            // with its position.
                            addListener.onAddClick("", i);
                        }
                    }
                });
            }
        }

        return view;
    }


    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setDeleteListener(OnDeleteClickListener listener) {
        this.deleteListener = listener;
    }

    public void setAddListener(OnAddClickListener listener) {
        this.addListener = listener;
    }

}
