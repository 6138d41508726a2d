/*
 * Defines a login step that reports back through a listener as a username error, a password error
 * or success.
 */
package mellero.monish.employeepictures.Model;

public interface LoginInteractor {

    interface OnLoginFinishedListener {
        void onUsernameError();
        void onPasswordError();
        void onSuccess();
    }

    void login(String username, String password, OnLoginFinishedListener listener);
}
