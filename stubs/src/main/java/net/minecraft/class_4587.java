// Stand-in for the host game's MatrixStack: not the real game, only what this mod calls.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
    private final Deque<Matrix4f> stack = new ArrayDeque<>();

    public class_4587() { stack.push(new Matrix4f()); }

    public void method_22903() { stack.push(new Matrix4f(stack.peek())); }

    public void method_22909() {
        if (stack.size() == 1) throw new IllegalStateException("Matrix stack popped more than pushed");
        stack.pop();
    }

    /** isEmpty: only the base entry is left, so every push had its pop. */
    public boolean method_22911() { return stack.size() == 1; }

    public void method_22904(double x, double y, double z) { method_46416((float) x, (float) y, (float) z); }
    public void method_46416(float x, float y, float z) { stack.peek().translate(x, y, z); }
    public void method_22905(float x, float y, float z) { stack.peek().scale(x, y, z); }
    public void method_22907(Quaternionf rotation) { stack.peek().rotate(rotation); }

    /** A copy of the current pose. */
    Matrix4f pose() { return new Matrix4f(stack.peek()); }
}
