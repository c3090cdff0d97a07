/*
 * Checks that IdUtils returns a non-null UUID once a JDK-based bean is registered, and that
 * registering one twice is accepted.
 */
package store.taotao.core.util;

import java.util.UUID;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

import store.taotao.core.util.id.JdkUUIDUtilsBean;

class IdUtilsTest {

    @Test
    void getUUID() {

        IdUtils.setUUIDUtilsBean(new JdkUUIDUtilsBean());
        IdUtils.setUUIDUtilsBean(new JdkUUIDUtilsBean());

        UUID id = IdUtils.getUUID();
        Assertions.assertNotNull(id, "获取的id不应为空");
    }
}
