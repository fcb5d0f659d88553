/*
 * Each constant holds a colour resource id, which TSnackBar.setPromptThemBackground resolves
 * against the bar's context.
 */
package com.evrelin.homebox.common.view.snackbar;

import com.evrelin.homebox.R;

/**
 * Kind of a TSnackBar message, which picks its background colour.
 */
public enum Prompt {
    SUCCESS(R.color.common_prompt_success);

    private final int backgroundColorRes;

    Prompt(int backgroundColorRes) {
        this.backgroundColorRes = backgroundColorRes;
    }

    public int getBackgroundColorRes() {
        return backgroundColorRes;
    }
}
