/*
 * A single pager page that shows one picture. newInstance stores the path or URL in the fragment
 * arguments. onCreate reads it back, and onCreateView loads it through Glide, fitted to the view.
 * The spinner is visible while the load runs, and the listener hides it on both success and
 * failure.
 */
package io.dcloud.H52915761.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import io.dcloud.H52915761.R;

/**
 * One page of ImagePagerActivity: a single picture (a local path or a URL) shown whole, with a
 * spinner until it has loaded. A tap on the picture closes the viewer.
 */
public class ImageDetailFragment extends Fragment {

    private static final String ARG_URL = "url";

    private String imageUrl;

    /**
     * The URL is passed in the arguments rather than a field, because the system restores the
     * arguments when it recreates the fragment through its no-argument constructor.
     */
    public static ImageDetailFragment newInstance(String imageUrl) {
        ImageDetailFragment fragment = new ImageDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, imageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If there are no arguments, imageUrl stays null.
        imageUrl = getArguments() != null ? getArguments().getString(ARG_URL) : null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_detail, container, false);
        ImageView image = (ImageView) view.findViewById(R.id.iv_image);
        final ProgressBar loading = (ProgressBar) view.findViewById(R.id.pb_loading);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is null once the fragment is detached, so a late tap does nothing.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        loading.setVisibility(View.VISIBLE);
        // Binding Glide to the fragment ties the request to the fragment's lifecycle, so the load
        // pauses or stops with the fragment.
        Glide.with(this)
                .load(imageUrl)
                .fitCenter()
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        loading.setVisibility(View.GONE);
                        // Returning false lets Glide go on with its own handling: the error
                        // drawable here, and on success setting the picture into the ImageView.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        loading.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(image);
        return view;
    }
}
