// Replacement for material-dialogs (com.afollestad.material-dialogs:core, whose com.android.support dependencies are not served):
// the members the app calls, handed on to the served androidx AlertDialog, so dialogs show and their buttons call back.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE, NEUTRAL, NEGATIVE
}
