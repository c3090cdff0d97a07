/*
 * Exercises CommonFileUtilsBean in two ways. The copy test feeds an in-memory "hello world" stream
 * with a parent path and a file-name pattern, then compares the returned path with that pattern
 * filled with the same id. The getRealPath test calls the method by reflection and requires each
 * input to come back unchanged without any exception.
 */
package store.taotao.core.util.file;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.UUID;

import org.apache.commons.lang3.reflect.MethodUtils;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class CommonFileUtilsBeanTest {
    private static final Logger logger = LoggerFactory.getLogger(CommonFileUtilsBeanTest.class);

    @Test
    void copy() {
        // given
        CommonFileUtilsBean commonFileUtilsBean = new CommonFileUtilsBean();
        InputStream inputStream = new ByteArrayInputStream("hello world".getBytes());
        String parentPath = "./target";
        final String id = UUID.randomUUID().toString();
        // The name holds a %s placeholder: with id "abc" the expected return is "/abc/test.txt",
        // which is the filled pattern without parentPath.
        String fileName = "/%s/test.txt";

        // when
        final String path = commonFileUtilsBean.copy(inputStream, parentPath, fileName, id);

        // then
        final String result = String.format("/%s/test.txt", id);
        logger.info("result=[{}]", result);
        logger.info("path=[{}]", path);
        Assertions.assertEquals(result, path, "返回的部分路径与期望值不符");
    }

    /**
     * The cases are "/", "/var", "cc" and the quoted empty string, which CsvSource turns into "".
     * None of them is "null", so no null argument is produced. MethodUtils is called with
     * forceAccess set to true, so getRealPath is reached even if it is not public.
     */
    @ParameterizedTest
    @CsvSource(value = {"/", "/var", "cc", "''"}, nullValues = "null")
    void getRealPath(String parentPath) {
        // given
        CommonFileUtilsBean commonFileUtilsBean = new CommonFileUtilsBean();

        // then
        Assertions.assertDoesNotThrow((Executable) () -> {
                    // when
                    String result = (String) MethodUtils.invokeMethod(commonFileUtilsBean, true, "getRealPath", new Object[]{parentPath});

                    // then
                    Assertions.assertEquals(parentPath, result, "输入与输出不同");
                },
                "不应抛出任何异常");
    }
}
