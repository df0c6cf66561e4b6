/*
 * Turns one login-screen event into a fragment UI action picked by the id fixed at construction: 0
 * hides the keyboard, 1 and 2 show it on username or password, 3 and 4 set their text, any other
 * id shows the save-password container.
 */
package app.enroll

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.enroll.LoginFragment

class LoginFieldBinder(private val fragment: LoginFragment, private val id: Int) : (Any) -> Unit {
    override fun invoke(e: Any) {
        when(this.id) {
            0 -> {
                val manager = this.fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                manager.hideSoftInputFromWindow(this.fragment.username.getWindowToken(), 0);
            }
            1 -> {
                this.fragment.showKeyboardOn(this.fragment.username);
            }
            2 -> {
                this.fragment.showKeyboardOn(this.fragment.password);
            }
            3 -> {
                // Ids 3 and 4 need a String payload; another type makes the cast throw.
                this.fragment.username.setText(e as String);
            }
            4 -> {
                this.fragment.password.setText(e as String);
            }
            else -> {
                this.fragment.savePasswordContainer.setVisibility(View.VISIBLE);
            }
        }
    }

}
