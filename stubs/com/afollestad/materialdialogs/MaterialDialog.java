// Replacement for material-dialogs (com.afollestad.material-dialogs:core, whose com.android.support dependencies are not served):
// the members the app calls, handed on to the served androidx AlertDialog, so dialogs show and their buttons call back.
package com.afollestad.materialdialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import java.util.EnumMap;
import java.util.Map;

public class MaterialDialog extends AlertDialog {

    public interface SingleButtonCallback {
        void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which);
    }

    private static final int[] BUTTONS = { BUTTON_POSITIVE, BUTTON_NEUTRAL, BUTTON_NEGATIVE };

    protected MaterialDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final MaterialDialog dialog;
        private final Map<DialogAction, SingleButtonCallback> callbacks = new EnumMap<>(DialogAction.class);

        public Builder(@NonNull Context context) {
            dialog = new MaterialDialog(context);
        }

        public Builder title(int titleRes) {
            dialog.setTitle(titleRes);
            return this;
        }

        public Builder content(int contentRes) {
            return content(dialog.getContext().getString(contentRes));
        }

        public Builder content(CharSequence content) {
            dialog.setMessage(content);
            return this;
        }

        public Builder progress(boolean indeterminate, int max) {
            ProgressBar bar = new ProgressBar(dialog.getContext());
            bar.setIndeterminate(indeterminate);
            bar.setMax(max);
            dialog.setView(bar);
            return this;
        }

        public Builder positiveText(int textRes) {
            return button(DialogAction.POSITIVE, textRes);
        }

        public Builder neutralText(int textRes) {
            return button(DialogAction.NEUTRAL, textRes);
        }

        public Builder negativeText(int textRes) {
            return button(DialogAction.NEGATIVE, textRes);
        }

        public Builder onPositive(@NonNull SingleButtonCallback callback) {
            callbacks.put(DialogAction.POSITIVE, callback);
            return this;
        }

        public Builder onNeutral(@NonNull SingleButtonCallback callback) {
            callbacks.put(DialogAction.NEUTRAL, callback);
            return this;
        }

        public Builder onNegative(@NonNull SingleButtonCallback callback) {
            callbacks.put(DialogAction.NEGATIVE, callback);
            return this;
        }

        private Builder button(DialogAction action, int textRes) {
            dialog.setButton(BUTTONS[action.ordinal()], dialog.getContext().getString(textRes),
                    (DialogInterface d, int which) -> {
                        SingleButtonCallback callback = callbacks.get(action);
                        if (callback != null) callback.onClick(dialog, action);
                    });
            return this;
        }

        /**
         * The library's Builder.show() builds a new dialog on each call, but this stub makes its
         * one dialog in the constructor, so showing twice shows and returns the same instance.
         */
        public MaterialDialog show() {
            dialog.show();
            return dialog;
        }
    }
}
