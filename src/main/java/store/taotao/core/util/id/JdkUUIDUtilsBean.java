/*
 * Gives a fresh random version-4 UUID from the JDK on each call.
 */
package store.taotao.core.util.id;

import java.util.UUID;

/**
 * 基于 jdk 的随机 uuid.
 */
public class JdkUUIDUtilsBean implements UUIDUtilsBean {

    @Override
    public UUID getUUID() {
        return UUID.randomUUID();
    }
}
