/*
 * Checks ResourceUtils on splitting jar URLs, on resolving one file from URL, path, URI and
 * classpath forms, and on falling back to file paths.
 */
package store.taotao.core.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class ResourceUtilsRulesTest {

    @ParameterizedTest
    @CsvSource(value = {
            "file:/a.jar!/a  ,file:/a.jar",
            "/a.jar!/a       ,file:/a.jar",
            "a.jar!/a        ,file:/a.jar",
            "file:/a.jar     ,file:/a.jar",
    }, nullValues = "null")
    void extractJarFileURL(String path, String expectation) throws MalformedURLException {
        // The handler only lets a "jar" URL be built with any file part; the test opens no
        // connection.
        URL jarUrl = new URL("jar", "", -1, path, new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL u) {
                return null;
            }
        });

        // For "a.jar!/a" the part before "!/" is "a.jar", which is no URL, so "/" is prepended and
        // "file:/a.jar" results. "file:/a.jar" has no "!/" and is kept whole.
        Assertions.assertEquals(expectation, ResourceUtils.extractJarFileURL(jarUrl).toString(), "jar 文件的 url 与期望不符");
    }

    @Test
    void getFileResolvesSameFile() throws Exception {
        // Relative file: URLs and URIs keep their path, so all forms name ./.gitignore.
        File expectation = new File("./.gitignore");
        // The URI of "file:./.gitignore" has scheme-specific part "./.gitignore", so the relative
        // path survives.
        Assertions.assertEquals(expectation, ResourceUtils.getFile("file:./.gitignore"), "file: 路径解析错误");
        Assertions.assertEquals(expectation, ResourceUtils.getFile("./.gitignore"), "文件路径解析错误");
        Assertions.assertEquals(expectation, ResourceUtils.getFile(new URI("file:./.gitignore")), "URI 解析错误");
        // This passes only while the class sits in a directory, since a jar URL fails isFileURL.
        Assertions.assertTrue(ResourceUtils.getFile("classpath:store/taotao/core/util/ResourceUtils.class").isFile(), "classpath: 路径应解析为存在的文件");
    }

    /**
     * "vfs:./.gitignore" fails as a URL here, so getURL turns it into an absolute file URL from
     * the file path.
     */
    @Test
    void getURLOfPlainPath() throws FileNotFoundException {
        // Text that is no URL, including an unknown protocol, is taken as a file path.
        Assertions.assertEquals(new File("vfs:./.gitignore").toURI().toString(), ResourceUtils.getURIString("vfs:./.gitignore"), "文件路径的 URI 与期望不符");
        // "./.gitignore" has no scheme, so new URL fails and fromFilePath supplies a file URL.
        Assertions.assertEquals("file", ResourceUtils.getURL("./.gitignore").getProtocol(), "文件路径应解析为 file URL");
    }
}
