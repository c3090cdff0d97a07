/*
 * Checks that FasterUUIDUtilsBean returns a non-null UUID both with its default generator and
 * after setGenerator puts in the com.fasterxml.uuid random-based generator.
 */
package store.taotao.core.util.id;

import com.fasterxml.uuid.Generators;

import java.util.UUID;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

class FasterUUIDUtilsBeanTest {
    @Test
    void getUUID() {
        // given
        FasterUUIDUtilsBean fasterUUIDUtilsBean = new FasterUUIDUtilsBean();

        // when
        UUID id = fasterUUIDUtilsBean.getUUID();

        // then
        Assertions.assertNotNull(id, "基于 faster xml 的 uuid 生成错误");
    }

    @Test
    void setGenerator() {
        // given
        FasterUUIDUtilsBean fasterUUIDUtilsBean = new FasterUUIDUtilsBean();

        // when
        fasterUUIDUtilsBean.setGenerator(Generators.randomBasedGenerator());
        // getUUID is called only after the swap, so the assertion covers the bean with the
        // replaced generator in place.
        UUID id = fasterUUIDUtilsBean.getUUID();

        // then
        Assertions.assertNotNull(id, "基于 faster xml 的 uuid 生成错误");
    }
}
