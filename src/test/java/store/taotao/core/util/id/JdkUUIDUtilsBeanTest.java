/*
 * Checks that JdkUUIDUtilsBean, built with its no-argument constructor, returns a non-null UUID
 * from getUUID.
 */
package store.taotao.core.util.id;

import java.util.UUID;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

class JdkUUIDUtilsBeanTest {
    @Test
    void getUUID() {
        // given
        JdkUUIDUtilsBean jdkUUIDUtilsBean = new JdkUUIDUtilsBean();

        // when
        UUID id = jdkUUIDUtilsBean.getUUID();

        // then
        Assertions.assertNotNull(id, "基于 utils 的 uuid 生成错误");
    }
}
