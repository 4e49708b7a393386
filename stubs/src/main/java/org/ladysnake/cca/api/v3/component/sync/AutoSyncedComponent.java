// Stand-in for Cardinal Components' AutoSyncedComponent: marks a component the server copies to clients.
package org.ladysnake.cca.api.v3.component.sync;

import net.minecraft.class_2487;
import net.minecraft.class_3222;
import net.minecraft.class_9129;
import org.ladysnake.cca.api.v3.component.Component;

public interface AutoSyncedComponent extends Component {
    /** What the recipient's client is sent: by default the component's whole NBT. */
    default void writeSyncPacket(class_9129 buf, class_3222 recipient) {
        class_2487 tag = new class_2487();
        writeToNbt(tag, buf.method_56349());
        buf.method_10794(tag);
    }

    default void applySyncPacket(class_9129 buf) {
        class_2487 tag = buf.method_10798();
        if (tag != null) readFromNbt(tag, buf.method_56349());
    }
}
