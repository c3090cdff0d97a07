/*
 * Checks file copying through alias lookup, through a request's ServletContext, and over an
 * existing target. Each test registers its own bean in the static FileUtils slot and does not rely
 * on the default. tearDown clears any bound request so later tests on the thread see none.
 */
package store.taotao.core.util;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.springframework.core.io.DefaultResourceLoader;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import store.taotao.core.util.file.AliasMapFileUtilsBean;
import store.taotao.core.util.file.CommonFileUtilsBean;
import store.taotao.core.util.file.SpringWebFileUtilsBean;

class FileUtilsRulesTest {

    /**
     * The source path is relative, so the tests must run from the project root.
     */
    private static final File SOURCE = new File("./src/test/resources/test.txt");

    @AfterEach
    void tearDown() {
        // Without this reset, the mock request bound in copyThroughServletContext would stay on
        // the thread for later tests.
        RequestContextHolder.resetRequestAttributes();
    }

    @ParameterizedTest
    @CsvSource(value = {
            "/upload     ,./target/upload",
            "./target/b  ,./target/b",
    }, nullValues = "null")
    void copyThroughAlias(String parentPath, String realPath) throws IOException {
        // A parent path with an alias lands under the alias's target, any other as it is.
        AliasMapFileUtilsBean aliasMapFileUtilsBean = new AliasMapFileUtilsBean();
        aliasMapFileUtilsBean.setAlias(Map.of("/upload", "./target/upload"));
        FileUtils.setFileUtilsBean(aliasMapFileUtilsBean);
        // A random id gives each run a new directory, so files left by earlier runs cannot satisfy
        // the assertions.
        String id = UUID.randomUUID().toString();

        // For "/upload" the alias gives ./target/upload, so the file lands at
        // ./target/upload/<id>/test.txt. "./target/b" has no alias and is used directly.
        String path = FileUtils.copy(SOURCE, parentPath, "/%s/test.txt", id);

        // copy returns only the formatted relative part, never the real directory.
        Assertions.assertEquals("/" + id + "/test.txt", path, "返回的部分路径与期望值不符");
        Assertions.assertEquals(Files.readString(SOURCE.toPath()), Files.readString(Path.of(realPath, id, "test.txt")), "复制的内容与源文件不符");
    }

    @Test
    void copyThroughServletContext() throws IOException {
        // The real path comes from the bound request's ServletContext, based at ./target/web.
        MockServletContext servletContext = new MockServletContext("file:./target/web", new DefaultResourceLoader());
        // Binding the request is what lets SpringWebFileUtilsBean find the ServletContext.
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(new MockHttpServletRequest(servletContext)));
        FileUtils.setFileUtilsBean(new SpringWebFileUtilsBean());
        String id = UUID.randomUUID().toString();

        // The mock context is based at ./target/web, so "/upload" resolves under it, and the file
        // is expected at ./target/web/upload/<id>/test.txt.
        FileUtils.copy(SOURCE, "/upload", "/%s/test.txt", id);

        Assertions.assertTrue(Files.isRegularFile(Path.of("./target/web/upload", id, "test.txt")), "文件未复制到 ServletContext 的真实路径");
    }

    @Test
    void copyReplacesExistingFile() throws IOException {
        CommonFileUtilsBean commonFileUtilsBean = new CommonFileUtilsBean();
        // No params are passed, so the template is used as the path: the first write creates
        // ./target/replace.txt holding "old".
        commonFileUtilsBean.copy(new ByteArrayInputStream("old".getBytes(StandardCharsets.UTF_8)), "./target", "/replace.txt");

        String path = commonFileUtilsBean.copy(new ByteArrayInputStream("new".getBytes(StandardCharsets.UTF_8)), "./target", "/replace.txt");

        // A non-null path shows the second write replaced the file instead of failing on it.
        Assertions.assertEquals("/replace.txt", path, "已存在的文件应该被替换");
        Assertions.assertEquals("new", Files.readString(Path.of("./target/replace.txt")), "文件内容未被替换");
    }
}
