// Stand-in for Mojang's com.mojang.blaze3d.vertex.PoseStack: a real stack of joml position/normal matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> stack = new ArrayDeque<>();

    public PoseStack() {
        stack.add(new Pose(new Matrix4f(), new Matrix3f()));
    }

    public void m_85837_(double x, double y, double z) {
        m_85850_().pose.translate((float) x, (float) y, (float) z);
    }

    public void m_85841_(float x, float y, float z) {
        Pose p = m_85850_();
        p.pose.scale(x, y, z);
        // Minecraft leaves the normal matrix as it is for a positive uniform scale and rescales it
        // by reciprocal factors otherwise. This stub instead recomputes it as the inverse
        // transpose, so a uniform scale by 2 halves it.
        p.updateNormal();
    }

    public void m_252781_(Quaternionf rotation) {
        Pose p = m_85850_();
        p.pose.rotate(rotation);
        p.normal.rotate(rotation);
    }

    public void m_85836_() {
        Pose p = m_85850_();
        stack.addLast(new Pose(new Matrix4f(p.pose), new Matrix3f(p.normal)));
    }

    public void m_85849_() {
        // Popping the base entry throws here, while Minecraft's popPose simply removes the last
        // entry without this check.
        if (stack.size() == 1) throw new IllegalStateException("PoseStack popped below its base entry");
        stack.removeLast();
    }

    public Pose m_85850_() {
        return stack.getLast();
    }

    /** True when only the base entry is left (every push was popped). */
    public boolean clear() {
        return stack.size() == 1;
    }

    public static final class Pose {
        final Matrix4f pose;
        final Matrix3f normal;

        Pose(Matrix4f pose, Matrix3f normal) {
            this.pose = pose;
            this.normal = normal;
        }

        public Matrix4f m_252922_() {
            return pose;
        }

        public Matrix3f m_252943_() {
            return normal;
        }

        void updateNormal() {
            // The normal matrix is the inverse transpose of the position matrix's 3x3 part.
            Matrix3f m = new Matrix3f();
            pose.get3x3(m);
            if (Math.abs(m.determinant()) > 1e-12f) normal.set(m.invert().transpose());
        }
    }
}
