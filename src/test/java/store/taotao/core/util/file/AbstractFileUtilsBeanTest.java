/*
 * Checks that AbstractFileUtilsBean.copy returns null rather than throwing when its source stream
 * fails. An anonymous subclass maps each parent path to itself, so only the failing stream decides
 * the outcome.
 */
package store.taotao.core.util.file;

import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class AbstractFileUtilsBeanTest {
    private static final Logger logger = LoggerFactory.getLogger(AbstractFileUtilsBeanTest.class);

    @Test
    void copyWithException() {
        // given
        AbstractFileUtilsBean abstractFileUtilsBean = new AbstractFileUtilsBean() {
            @Override
            protected String getRealPath(String parentPath) {
                return parentPath;
            }
        };

        // Every read call throws IOException, so the first attempt to pull bytes fails and copy
        // has to handle that error.
        InputStream inputStream = new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("测试用异常");
            }
        };

        // when
        final String path = abstractFileUtilsBean.copy(inputStream, "./target", "/test.txt", UUID.randomUUID());

        // then
        logger.info("path=[{}]", path);
        Assertions.assertNull(path, "返回值不是 null");
    }
}
