/*
 * Tests that FileUtils forwards a copy request for a File to whichever FileUtilsBean was last
 * registered, and returns that bean's result. Each test installs an anonymous bean that asserts
 * the first extra param is the test's UUID and echoes it back as a string. FileUtils holds the
 * bean statically, so it must be set before copy is called.
 */
package store.taotao.core.util;

import java.io.File;
import java.io.InputStream;
import java.util.UUID;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

import store.taotao.core.util.file.FileUtilsBean;

/**
 * fileUtils.
 *
 */
class FileUtilsTest {

    @Test
    void copy1() {
        UUID path = UUID.randomUUID();

        FileUtilsBean fileUtilsBean = new FileUtilsBean() {
            @Override
            public String copy(InputStream tmp, String parentPath, String pathTemp, Object... params) {
                Assertions.assertEquals(path, params[0], "传入的参数与期望不符");
                return params[0].toString();
            }
        };

        FileUtils.setFileUtilsBean(fileUtilsBean);
        // Setting the same bean a second time must be accepted, and the copy below still runs
        // through it.
        FileUtils.setFileUtilsBean(fileUtilsBean);
        String copy = FileUtils.copy(new File("./src/test/resources/test.txt"), ".", "/target/test.txt", new Object[]{path});
        Assertions.assertEquals(path.toString(), copy, "传出的参数与期望不符");
    }

    @Test
    void copy2() {
        UUID path = UUID.randomUUID();

        FileUtilsBean fileUtilsBean = new FileUtilsBean() {
            @Override
            public String copy(InputStream tmp, String parentPath, String pathTemp, Object... params) {
                Assertions.assertEquals(path, params[0], "传入的参数与期望不符");
                return params[0].toString();
            }
        };

        FileUtils.setFileUtilsBean(fileUtilsBean);
        FileUtils.setFileUtilsBean(fileUtilsBean);
        String copy = FileUtils.copy(new File("./src/test/resources/test2.txt"), ".", "/target/test.txt", new Object[]{path});
        // The stub would return the UUID string, so null here means FileUtils returns for this
        // file without reaching the bean.
        Assertions.assertNull(copy, "传出的参数与期望不符");
    }
}
