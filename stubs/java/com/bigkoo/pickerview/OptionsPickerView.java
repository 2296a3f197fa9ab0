// Stand-in for Android-PickerView (not served here): a dialog with a title that lists the options;
// submit tells the listener the chosen index, cancel closes it.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Unlike Android-PickerView's wheel picker, this stub shows a plain single-choice AlertDialog with
 * one level of options, and it reports 0 for options2 and options3 and a null view.
 */
public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Builder builder;
    private List<?> options;
    private int selected;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    public void setPicker(List<?> options) {
        this.options = options;
    }

    public void show() {
        String[] labels = new String[options.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(options.get(i));
        }
        new AlertDialog.Builder(builder.context)
                .setTitle(builder.title)
                .setSingleChoiceItems(labels, selected, (dialog, which) -> selected = which)
                .setPositiveButton(builder.submit, (dialog, which) -> builder.listener.onOptionsSelect(selected, 0, 0, null))
                .setNegativeButton(builder.cancel, null)
                .show();
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title, cancel, submit;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setCancelText(String cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder setSubmitText(String submit) {
            this.submit = submit;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
