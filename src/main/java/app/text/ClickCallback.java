/*
 * Callback that ToggleImageButton calls after its own click handling.
 */
package app.text;

import android.view.View;

public interface ClickCallback
{
    public void onClick(View view);
}
