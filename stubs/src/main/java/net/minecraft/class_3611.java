// Stand-in for the host game's Fluid: not the real game, only what this mod calls.
package net.minecraft;

public abstract class class_3611 {
    private class_3610 defaultState;

    public final class_3610 method_15785() {
        if (defaultState == null) defaultState = new class_3610(this, method_15793(null));
        return defaultState;
    }

    protected abstract boolean method_15793(class_3610 state);

    protected abstract class_2680 method_15790(class_3610 state);
}
