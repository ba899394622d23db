package com.project.vivareal.task;

import com.project.vivareal.login.LoginViewModel;
import com.project.vivareal.pojos.User;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

/**
 * Signs in with a saved e-mail and password (a Smart Lock credential), as the login screen does.
 */
public class UserLoginTask {

    private final User user;
    private final Lazy<LoginViewModel> loginViewModel = KoinJavaComponent.inject(LoginViewModel.class);

    public UserLoginTask(User user) {
        this.user = user;
    }

    public void execute() {
        loginViewModel.getValue().loginWithEmail(user.getEmail(), user.getPassword());
    }
}
