/*
 * Reacts to a checkbox toggle on one of five login form layouts, chosen by the mode byte, and
 * enables or disables the form's inputs and buttons to match. Modes 0, 1 and 3 expect a
 * SimpleLoginBinding or LoginBinding, while mode 2 and every other value expect a Projection. Each
 * mode calls the setButtonEnabled helper of a different LoginActivity class. In every mode the
 * secondary-style button is enabled exactly when the box is unchecked. Where text is checked, the
 * primary button turns on only if the box is checked and each required field passes
 * StringUtil.isBlank as not blank.
 */
package unnamed;

import android.text.Editable;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;

import com.zenlanix.weatherstation.netatmo.LoginActivity;

public final class LoginFormToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final byte mode;
    public final Object form;

    /**
     * Only the byte and the first argument are stored. The form object's type must match the mode,
     * or onCheckedChanged throws ClassCastException.
     */
    public LoginFormToggleListener(Object activity, FullScreenActivity screen, byte byt) {
        this.mode = byt;
        this.form = activity;
    }

    @Override
    public final void onCheckedChanged(android.widget.CompoundButton cb, boolean checked) {
        boolean filled;

        switch (this.mode) {
            case 0: {
                SimpleLoginBinding form0 = (SimpleLoginBinding) this.form;
                int observed = LoginActivity.LOGIN_STATE;
                // Calling getClass makes a null CompoundButton throw NullPointerException before
                // any view is touched.
                cb.getClass();
                LoginActivity.setButtonEnabled(form0.primaryButton, checked);
                LoginActivity.setButtonEnabled(form0.secondaryButton, !checked);
                break;
            }
            case 1: {
                LoginBinding loginForm2 = (LoginBinding) this.form;
                Logger3 logger = com.zenlanix.weatherstation.ecowitt.LoginActivity.LOGGER;
                cb.getClass();
                ((EditText) loginForm2.secondInput).setEnabled(checked);
                EditText firstInput = (EditText) loginForm2.firstInput;
                firstInput.setEnabled(checked);
                Spinner spinner = (Spinner) loginForm2.spinner;
                spinner.setEnabled(checked);
                Editable secondText = ((EditText) loginForm2.secondInput).getText();
                // The primary button needs the box checked and both inputs filled. With the box
                // checked, first input "abc" and a second input that isBlank reports as blank,
                // filled is false and the button stays disabled.
                filled = secondText != null && !StringUtil.isBlank(secondText) && firstInput.getText() != null && !StringUtil.isBlank(firstInput.getText());

                com.zenlanix.weatherstation.ecowitt.LoginActivity.setButtonEnabled(loginForm2.primaryButton, checked && filled);
                com.zenlanix.weatherstation.ecowitt.LoginActivity.setButtonEnabled(loginForm2.secondaryButton, !checked);
                break;
            }
            case 2: {
                Projection form = (Projection) this.form;
                Logger3 c = com.zenlanix.weatherstation.weatherflow.LoginActivity.LOGGER;
                cb.getClass();
                ((EditText) form.secondInput).setEnabled(checked);
                ((Spinner) form.spinner).setEnabled(checked);
                Button button = (Button) form.primaryButton;
                // Only the second input is checked here. When the box is unchecked the primary
                // button is forced off without reading any text.
                if (checked) {
                    CharSequence text = ((EditText) form.secondInput).getText();
                    filled = text != null && !StringUtil.isBlank(text);
                } else {
                    filled = false;
                }

                com.zenlanix.weatherstation.weatherflow.LoginActivity.setButtonEnabled(button, filled);
                com.zenlanix.weatherstation.weatherflow.LoginActivity.setButtonEnabled((Button) form.extraView, !checked);

                break;
            }
            case 3: {
                LoginBinding loginForm = (LoginBinding) this.form;
                Logger3 logger = com.zenlanix.weatherstation.weatherlink.LoginActivity.LOGGER;
                cb.getClass();
                ((EditText) loginForm.firstInput).setEnabled(checked);
                EditText secondInput = (EditText) loginForm.secondInput;
                secondInput.setEnabled(checked);
                Spinner spinner = (Spinner) loginForm.spinner;
                spinner.setEnabled(checked);
                Editable firstText = ((EditText) loginForm.firstInput).getText();
                // This mirrors mode 1 with the two inputs checked in the opposite order, and it
                // also requires both to be non-blank.
                filled = firstText != null && !StringUtil.isBlank(firstText) && secondInput.getText() != null && !StringUtil.isBlank(secondInput.getText());

                com.zenlanix.weatherstation.weatherlink.LoginActivity.setButtonEnabled(loginForm.primaryButton, checked && filled);
                com.zenlanix.weatherstation.weatherlink.LoginActivity.setButtonEnabled(loginForm.secondaryButton, !checked);

                break;
            }
            default: {
                // In this mode extraView is used as an EditText input rather than a button, and no
                // spinner is toggled.
                Projection form0 = (Projection) this.form;
                Logger3 logger = com.zenlanix.weatherstation.wunderground.LoginActivity.LOGGER;
                cb.getClass();
                ((EditText) form0.firstInput).setEnabled(checked);
                EditText extraInput = (EditText) form0.extraView;
                extraInput.setEnabled(checked);
                Button confirmButton = (Button) form0.primaryButton;
                filled = false;
                // The nested checks stop at the first null or blank text, so the second field is
                // read only when the first one has content.
                if (checked) {
                    Editable text = ((EditText) form0.firstInput).getText();
                    if (text != null && !StringUtil.isBlank(text)) {
                        text = extraInput.getText();
                        if (text != null && !StringUtil.isBlank(text)) {
                            filled = true;
                        }
                    }
                }

                com.zenlanix.weatherstation.wunderground.LoginActivity.setButtonEnabled(confirmButton, filled);
                com.zenlanix.weatherstation.wunderground.LoginActivity.setButtonEnabled((Button) form0.secondaryButton, !checked);

                break;
            }
        }
    }
}
