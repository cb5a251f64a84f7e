/*
 * Shows a bottom sheet whose update button opens, in whatever app handles the view intent, the
 * address that UrlMapper resolves for the key "playstore_link", and then closes the sheet.
 */
package com.example.praveen.loginapplication.ModelClasses;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.praveen.loginapplication.R;

import app.api.UrlMapper;

import info.hoang8f.widget.FButton;

public class CustomBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * The framework recreates fragments through the public no-argument constructor, so this
     * constructor must stay.
     */
    public CustomBottomSheetDialogFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.custom_bottom_sheet, container, false);
        FButton Update = (FButton) v.findViewById(R.id.update);
        Update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(UrlMapper.resolveUrl("playstore_link")));
                // startActivity runs before dismiss because a fragment can only start activities
                // while it is attached to its host.
                startActivity(intent);
                dismiss();
            }
        });
        return v;
    }
}
