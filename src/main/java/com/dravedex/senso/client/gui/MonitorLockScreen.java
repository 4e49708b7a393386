/*
 * Runs a small state machine for a login prompt. currentState picks which fields and buttons
 * buildUIForState adds. Each transition sets the state and then calls method_41843 so the widgets
 * are rebuilt for it. Login and guest login compare the typed text with the account held in
 * IPlayerDravedexData and open MonitorHomeScreen on a match. Setup and reset instead send an
 * UpdateMonitorAccountPayload and sit in WAITING_FOR_SERVER until handleServerResponse is called.
 */
package com.dravedex.senso.client.gui;

import com.dravedex.senso.component.IPlayerDravedexData;
import com.dravedex.senso.component.DravedexComponents;
import com.dravedex.senso.network.UpdateMonitorAccountPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5481;

public class MonitorLockScreen extends class_437 {

    /**
     * SETUP applies while no username is stored and LOGIN to the stored user. GUEST_LOGIN asks for
     * both fields, the two RECOVERY states reset the password, and WAITING_FOR_SERVER covers the
     * time between sending a payload and a reply.
     */
    private enum State { SETUP, LOGIN, GUEST_LOGIN, RECOVERY_SCAN, RECOVERY_NEW_PASS, WAITING_FOR_SERVER }

    private State currentState;
    private IPlayerDravedexData data;

    private class_342 userField;
    private class_342 passField;
    /**
     * Kept across rebuilds, so a message set before method_41843, such as "Biometric Scan
     * Authorized.", still shows in the next state; transitions that should clear it set it empty
     * first.
     */
    private class_2561 errorMessage = class_2561.method_43473();

    private static final class_2960 PROFILE_ICON = class_2960.method_60655("dravedex_no_senso", "textures/gui/profile_icon.png");

    public MonitorLockScreen() {
        super(class_2561.method_43470("Terminal Lockscreen"));
    }

    @Override
    protected void method_25426() {
        this.data = DravedexComponents.PLAYER_DATA.get(this.field_22787.field_1724);

        // Chosen only on the first init; later inits keep the state set by a button or by
        // handleServerResponse.
        if (this.currentState == null) {
            this.currentState = data.getMonitorUsername().isEmpty() ? State.SETUP : State.LOGIN;
        }

        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;

        // The fields are created anew on each init, so text typed before a state change is lost,
        // and RECOVERY_NEW_PASS starts with an empty passField.
        this.userField = new class_342(this.field_22793, centerX - 100, centerY, 200, 20, class_2561.method_43470("Username"));
        this.userField.method_1880(16);

        this.passField = new class_342(this.field_22793, centerX - 100, centerY + 30, 200, 20, class_2561.method_43470("Password"));
        this.passField.method_1880(16);
        // The lambda shows each character as "*", while method_1882 still returns the real text
        // that the buttons compare.
        this.passField.method_1854((string, firstChar) -> class_5481.method_30747(string.replaceAll(".", "*"), class_2583.field_24360));

        buildUIForState(centerX, centerY);

        // Standard Other User Button (Hidden on Waiting or Setup)
        if (this.currentState != State.SETUP && this.currentState != State.WAITING_FOR_SERVER) {
            this.method_37063(class_4185.method_46430(class_2561.method_43470("Other\nUser"), btn -> {
                this.currentState = State.GUEST_LOGIN;
                this.userField.method_1852("");
                this.passField.method_1852("");
                this.errorMessage = class_2561.method_43473();
                this.method_41843();
            }).method_46434(this.field_22789 - 60, centerY - 20, 50, 60).method_46431());
        }
    }

    private void buildUIForState(int centerX, int centerY) {
        if (this.currentState == State.SETUP) {
            this.method_37063(this.userField);
            this.method_37063(this.passField);
            this.method_37063(class_4185.method_46430(class_2561.method_43470("Create Account"), btn -> {
                // If either field is empty, only the error text changes and the state stays SETUP.
                if (!this.userField.method_1882().isEmpty() && !this.passField.method_1882().isEmpty()) {
                    this.currentState = State.WAITING_FOR_SERVER;

                    // Sends the new account to the server
                    ClientPlayNetworking.send(new UpdateMonitorAccountPayload(this.userField.method_1882(), this.passField.method_1882()));

                    this.method_41843();
                } else {
                    this.errorMessage = class_2561.method_43470("§cFields cannot be empty.");
                }
            }).method_46434(centerX - 50, centerY + 60, 100, 20).method_46431());
        }
        else if (this.currentState == State.LOGIN) {
            this.method_37063(this.passField);
            this.method_37063(class_4185.method_46430(class_2561.method_43470("Login ➔"), btn -> {
                // LOGIN checks only the password, because the username is taken from data and
                // drawn above.
                if (this.passField.method_1882().equals(this.data.getMonitorPassword())) {
                    this.field_22787.method_1507(new MonitorHomeScreen());
                } else {
                    this.errorMessage = class_2561.method_43470("§cIncorrect Password.");
                }
            }).method_46434(centerX - 50, centerY + 60, 100, 20).method_46431());

            this.method_37063(class_4185.method_46430(class_2561.method_43470("I forgot my PIN"), btn -> {
                this.currentState = State.RECOVERY_SCAN;
                this.errorMessage = class_2561.method_43473();
                this.method_41843();
            }).method_46434(centerX - 60, centerY + 90, 120, 20).method_46431());
        }
        else if (this.currentState == State.GUEST_LOGIN) {
            this.method_37063(this.userField);
            this.method_37063(this.passField);
            this.method_37063(class_4185.method_46430(class_2561.method_43470("Login ➔"), btn -> {
                // Both must equal the one account held in data, so any other username fails.
                if (this.userField.method_1882().equals(this.data.getMonitorUsername()) &&
                        this.passField.method_1882().equals(this.data.getMonitorPassword())) {
                    this.field_22787.method_1507(new MonitorHomeScreen());
                } else {
                    this.errorMessage = class_2561.method_43470("§cAccount credentials not found locally.");
                }
            }).method_46434(centerX - 50, centerY + 60, 100, 20).method_46431());
        }
        else if (this.currentState == State.RECOVERY_SCAN) {
            this.method_37063(this.userField);
            this.method_37063(class_4185.method_46430(class_2561.method_43470("Run Retinal Scan"), btn -> {
                // Passing needs only the typed name to equal the stored username.
                if (this.userField.method_1882().equals(this.data.getMonitorUsername())) {
                    this.currentState = State.RECOVERY_NEW_PASS;
                    this.errorMessage = class_2561.method_43470("§aBiometric Scan Authorized.");
                    this.method_41843();
                } else {
                    this.errorMessage = class_2561.method_43470("§cScan Failed. Unauthorized user.");
                }
            }).method_46434(centerX - 75, centerY + 30, 150, 20).method_46431());
        }
        else if (this.currentState == State.RECOVERY_NEW_PASS) {
            this.method_37063(this.passField);
            this.method_37063(class_4185.method_46430(class_2561.method_43470("Reset Password"), btn -> {
                // An empty password does nothing here and sets no message.
                if (!this.passField.method_1882().isEmpty()) {
                    this.currentState = State.WAITING_FOR_SERVER;

                    // Sends the reset password to the server
                    ClientPlayNetworking.send(new UpdateMonitorAccountPayload(this.data.getMonitorUsername(), this.passField.method_1882()));

                    this.method_41843();
                }
            }).method_46434(centerX - 75, centerY + 60, 150, 20).method_46431());
        }
    }

    // Handles the server's reply to an account update
    public void handleServerResponse(boolean success, String error) {
        if (success) {
            this.field_22787.method_1507(new MonitorHomeScreen());
        } else {
            // Back to where the screen opens: account creation only while there is no account.
            this.currentState = this.data.getMonitorUsername().isEmpty() ? State.SETUP : State.LOGIN;
            this.errorMessage = class_2561.method_43470(error);
            this.method_41843();
        }
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xDD000000);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);

        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;

        // The 64 by 64 icon spans centerY - 80 to centerY - 16, just above the prompt text at
        // centerY - 15.
        context.method_25290(PROFILE_ICON, centerX - 32, centerY - 80, 0.0F, 0.0F, 64, 64, 64, 64);

        if (this.currentState == State.SETUP) {
            context.method_27534(this.field_22793, class_2561.method_43470("Welcome to Kyōdai OS. Create your account."), centerX, centerY - 15, 0xFFFFFF);
        }
        else if (this.currentState == State.LOGIN) {
            context.method_27534(this.field_22793, class_2561.method_43470(this.data.getMonitorUsername()), centerX, centerY - 10, 0xFFFFFF);
            // A 2-high bar at centerY + 52 to 54 sits between passField, which starts at centerY +
            // 30, and the Login button at centerY + 60.
            context.method_25294(centerX - 100, centerY + 52, centerX + 100, centerY + 54, 0xFFFF007F);
        }
        else if (this.currentState == State.GUEST_LOGIN) {
            context.method_27534(this.field_22793, class_2561.method_43470("Enter credentials to access network."), centerX, centerY - 15, 0xFFFFFF);
        }
        else if (this.currentState == State.RECOVERY_SCAN) {
            context.method_27534(this.field_22793, class_2561.method_43470("Enter username to initiate Retinal Scan"), centerX, centerY - 15, 0xFFFFFF);
        }
        else if (this.currentState == State.RECOVERY_NEW_PASS) {
            context.method_27534(this.field_22793, class_2561.method_43470("Enter your new password."), centerX, centerY - 10, 0xFFFFFF);
        }
        else if (this.currentState == State.WAITING_FOR_SERVER) {
            context.method_27534(this.field_22793, class_2561.method_43470("§eValidating Credentials with Central Database..."), centerX, centerY + 20, 0xFFFFFF);
        }

        // Drawn in every state, 30 above the bottom edge.
        context.method_27534(this.field_22793, this.errorMessage, centerX, this.field_22790 - 30, 0xFFFFFF);
    }
}
