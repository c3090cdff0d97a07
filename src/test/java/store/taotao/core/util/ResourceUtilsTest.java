/*
 * Exercises the static ResourceUtils helpers that turn location strings, URLs and URIs into URL
 * and File objects, and that classify URLs by protocol and suffix. Most tests are parameterized
 * from CSV rows that pair an input with a flag. The flag chooses between asserting a true or false
 * result, or between expecting a specific exception and a normal return. Each case brackets its
 * debug output with separator lines. Two tests replace static methods of the nested
 * ResourceUtilsBean with a scoped static mock to force failures in those helper steps.
 */
package store.taotao.core.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

import org.apache.commons.lang3.StringUtils;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.junit.jupiter.api.function.ThrowingSupplier;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.mockito.ArgumentMatchers;
import org.mockito.MockedStatic;
import org.mockito.Mockito;
import org.powermock.api.mockito.PowerMockito;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class ResourceUtilsTest {

    private final static Logger logger = LoggerFactory.getLogger(ResourceUtilsTest.class);

    /**
     * Eighty-character dash and equals rules mark the start and end of each case in the debug log,
     * so the output of parameterized runs can be told apart.
     */
    private final static String SCREEN_LINE_START = StringUtils.repeat('-', 80);
    private final static String SCREEN_LINE_END = StringUtils.repeat('=', 80);

    /**
     * 正确的 URL 判断.
     */
    @ParameterizedTest
    @CsvSource(value = {
            "file:./.gitignore              ,true",
            "./.gitignore                   ,false",
            "classpath:java/lang/String     ,true",
            "null                           ,false",
    }, nullValues = "null")
    void isUrl(String resourceLocation, boolean expectation) {
        // JUnit trims the padding around unquoted CSV values, and nullValues turns the word null
        // into a real null. The last row therefore checks that a null location is reported as not
        // a URL. A bare relative path fails while file: and classpath: prefixes pass, even
        // classpath:java/lang/String, for which getURIString below yields null.
        boolean result = ResourceUtils.isUrl(resourceLocation);
        logger.debug(SCREEN_LINE_START);
        logger.debug("resourceLocation = [{}] ", resourceLocation);
        logger.debug("isUrl = [{}] ", expectation);
        logger.debug(SCREEN_LINE_END);

        if (expectation) {
            Assertions.assertTrue(result, "[" + resourceLocation + "] 应该是一个合法的url");
        } else {
            Assertions.assertFalse(result, "[" + resourceLocation + "] 不应该是一个合法的url");
        }
    }

    /**
     * 获取 URL 对象.
     *
     * @param resourceLocation 资源路径
     */
    @ParameterizedTest
    @CsvSource(value = {
            "file:./.gitignore                  ,false",
            "./.gitignore                       ,false",
            "classpath:java/lang/String.class   ,false",
            "classpath:abc                      ,true",
            "vfs:./.gitignore                   ,false",
    }, nullValues = "null")
    void getURL(String resourceLocation, boolean hasException) {
        logger.debug(SCREEN_LINE_START);
        logger.debug("resourceLocation = [{}] ", resourceLocation);
        // Only classpath:abc must fail, with FileNotFoundException. The file:, relative and vfs:
        // rows are all expected to resolve to a URL.
        if (hasException) {
            logger.debug("应该解析异常");
            Assertions.assertThrows(FileNotFoundException.class,
                    () -> ResourceUtils.getURL(resourceLocation),
                    "[" + resourceLocation + "] 应该解析异常");
        } else {
            // The cast fixes the Executable overload of assertDoesNotThrow; the URL is only
            // logged.
            Assertions.assertDoesNotThrow((Executable) () -> {
                        URL url = ResourceUtils.getURL(resourceLocation);
                        logger.debug("url = [{}] ", url);
                    },
                    "[" + resourceLocation + "] 应该正常解析");
        }
        logger.debug(SCREEN_LINE_END);
    }

    /**
     * 获取 File 对象.
     *
     * @param resourceLocation 资源路径
     */
    @ParameterizedTest
    @CsvSource(value = {
            "file:./.gitignore                                      ,false",
            "./.gitignore                                           ,false",
            "classpath:java/lang/String.class                       ,true",
            "classpath:abc                                          ,true",
            "a \0 a                                             ,false",
            "classpath:store/taotao/core/util/ResourceUtils.class    ,false",
    }, nullValues = "null")
    void getFile(String resourceLocation, boolean hasException) {
        logger.debug(SCREEN_LINE_START);
        logger.debug("resourceLocation = [{}] ", resourceLocation);
        // getURL accepts classpath:java/lang/String.class above, yet getFile must throw for it, so
        // the failure comes from turning that URL into a File. The project's own
        // ResourceUtils.class, file: and relative paths, and the row containing a NUL character
        // must all convert without an exception.
        if (hasException) {
            logger.debug("应该解析异常");
            Assertions.assertThrows(FileNotFoundException.class,
                    () -> ResourceUtils.getFile(resourceLocation),
                    "[" + resourceLocation + "] 应该解析异常");
        } else {
            Assertions.assertDoesNotThrow((Executable) () -> {
                        File file = ResourceUtils.getFile(resourceLocation);
                        logger.debug("file = [{}] ", file);
                    },
                    "[" + resourceLocation + "] 应该正常解析");
        }
        logger.debug(SCREEN_LINE_END);
    }

    /**
     * 获取 File 对象.
     *
     * @param resourceLocation 资源路径
     */
    @ParameterizedTest
    @CsvSource(value = {
            "file:./.gitignore                                      ,false",
            "http://gitignore                                       ,true",
    }, nullValues = "null")
    @SuppressWarnings("DataFlowIssue")
    void getFile(URL resourceLocation, boolean hasException) {
        // JUnit converts each CSV string to a URL implicitly. The file URL must become a File,
        // while the http URL must raise FileNotFoundException.
        logger.debug(SCREEN_LINE_START);
        logger.debug("resourceLocation = [{}] ", resourceLocation);
        if (hasException) {
            logger.debug("应该解析异常");
            Assertions.assertThrows(FileNotFoundException.class,
                    () -> ResourceUtils.getFile(resourceLocation),
                    "[" + resourceLocation + "] 应该解析异常");
        } else {
            Assertions.assertDoesNotThrow((Executable) () -> {
                        File file = ResourceUtils.getFile(resourceLocation);
                        logger.debug("file = [{}] ", file);
                    },
                    "[" + resourceLocation + "] 应该正常解析");
        }
        logger.debug(SCREEN_LINE_END);
    }

    /**
     * 获取 File 对象.
     *
     * @param resourceLocation 资源路径
     */
    @ParameterizedTest
    @CsvSource(value = {
            "file:./.gitignore                                      ,false",
            "http://gitignore                                       ,true",
    }, nullValues = "null")
    @SuppressWarnings("DataFlowIssue")
    void getFile(URI resourceLocation, boolean hasException) {
        // These are the same rows as the URL variant, converted to URI, so both overloads keep one
        // rule: the file scheme succeeds and http fails.
        logger.debug(SCREEN_LINE_START);
        logger.debug("resourceLocation = [{}] ", resourceLocation);
        if (hasException) {
            logger.debug("应该解析异常");
            Assertions.assertThrows(FileNotFoundException.class,
                    () -> ResourceUtils.getFile(resourceLocation),
                    "[" + resourceLocation + "] 应该解析异常");
        } else {
            Assertions.assertDoesNotThrow((Executable) () -> {
                        File file = ResourceUtils.getFile(resourceLocation);
                        logger.debug("file = [{}] ", file);
                    },
                    "[" + resourceLocation + "] 应该正常解析");
        }
        logger.debug(SCREEN_LINE_END);
    }

    /**
     * 从 classLoad 获取 URL.
     */
    @Test
    void getURLFromClassLoader() {
        // Even with a null loader argument, this project's class file must still be found.
        URL url = ResourceUtils.getURLFromClassLoader("store/taotao/core/util/ResourceUtils.class", null);
        Assertions.assertNotNull(url, "获得的 url 不应为空");

        // A null path must give null rather than an exception.
        url = ResourceUtils.getURLFromClassLoader(null, null);
        Assertions.assertNull(url, "url 应该为空");
    }

    /**
     * 从判断是否为文件.
     */
    @ParameterizedTest
    @CsvSource(value = {
            "file       ,true",
            "http       ,false",
            "vfsfile    ,true",
            "vfs        ,true",
    }, nullValues = "null")
    void isFileURL(String protocol, boolean expectation) throws MalformedURLException {
        // Supplying a URLStreamHandler lets the URL constructor accept protocols such as vfs and
        // vfsfile that the JDK has no handler for. The handler's openConnection is never called
        // here.
        URL resourceLocation = new URL(protocol, "", -1, ".gitignore", new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL u) {
                return null;
            }
        });

        // The rows show a protocol-only check: file, vfsfile and vfs count as file URLs, and http
        // does not.
        boolean result = ResourceUtils.isFileURL(resourceLocation);
        logger.debug(SCREEN_LINE_START);
        logger.debug("resourceLocation = [{}] ", resourceLocation);
        logger.debug("expectation = [{}] ", expectation);
        logger.debug("result = [{}] ", result);
        logger.debug(SCREEN_LINE_END);

        if (expectation) {
            Assertions.assertTrue(result, "[" + resourceLocation + "] 应该是一个文件的url");
        } else {
            Assertions.assertFalse(result, "[" + resourceLocation + "] 不应该是一个文件的url");
        }
    }

    /**
     * 从判断是否为jar.
     */
    @ParameterizedTest
    @CsvSource(value = {
            "jar       ,true",
            "http      ,false",
            "file      ,false",
            "zip       ,true",
            "vfszip    ,true",
            "wsjar     ,true",
    }, nullValues = "null")
    void isJarURL(String protocol, boolean expectation) throws MalformedURLException {
        URL resourceLocation = new URL(protocol, "", -1, ".gitignore", new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL u) {
                return null;
            }
        });

        // jar, zip, vfszip and wsjar count as archive URLs, while file and http do not, although
        // every row uses the same path.
        boolean result = ResourceUtils.isJarURL(resourceLocation);
        logger.debug(SCREEN_LINE_START);
        logger.debug("resourceLocation = [{}] ", resourceLocation);
        logger.debug("expectation = [{}] ", expectation);
        logger.debug("result = [{}] ", result);
        logger.debug(SCREEN_LINE_END);

        if (expectation) {
            Assertions.assertTrue(result, "[" + resourceLocation + "] 应该是一个jar的url");
        } else {
            Assertions.assertFalse(result, "[" + resourceLocation + "] 不应该是一个jar的url");
        }
    }

    /**
     * 从判断是否为 jar 文件.
     */
    @ParameterizedTest
    @CsvSource(value = {
            "file,/a.jar,true",
            "http,/a.jar,false",
            "file,/a.zip,false",
    }, nullValues = "null")
    void isJarFileURL(String protocol, String path, boolean expectation) throws MalformedURLException {
        // Protocol and suffix must both match here. A file URL ending in .jar qualifies, but the
        // same path over http does not, and neither does a file URL ending in .zip.
        URL resourceLocation = new URL(protocol, "127.0.0.1",
                -1, path, new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL u) {
                return null;
            }
        });

        boolean result = ResourceUtils.isJarFileURL(resourceLocation);
        logger.debug(SCREEN_LINE_START);
        logger.debug("resourceLocation = [{}] ", resourceLocation);
        logger.debug("protocol = [{}] ", resourceLocation.getProtocol());
        logger.debug("path = [{}] ", resourceLocation.getPath());
        logger.debug("expectation = [{}] ", expectation);
        logger.debug("result = [{}] ", result);
        logger.debug(SCREEN_LINE_END);

        if (expectation) {
            Assertions.assertTrue(result, "[" + resourceLocation + "] 应该是一个jar文件的url");
        } else {
            Assertions.assertFalse(result, "[" + resourceLocation + "] 不应该是一个jar文件的url");
        }
    }

    /**
     * 解析 jar 文件 URL.
     */
    @ParameterizedTest
    @CsvSource(value = {
            "jar,file:/a.jar!/a,false",
            "jar,/a.jar!/a,false",
            "jar,a.jar!/a,false",
            "jar,file:/a.jar,false",
            "jar,/a.jar!/a,false",
    }, nullValues = "null")
    void extractJarFileURL(String protocol, String path, boolean hasException) throws MalformedURLException {
        // The rows try paths with and without the !/ entry separator and with and without a file:
        // prefix. Every row expects a normal return, so each of these shapes must yield a URL.
        URL resourceLocation = new URL(protocol, "", -1, path, new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL u) {
                return null;
            }
        });

        logger.debug(SCREEN_LINE_START);
        logger.debug("resourceLocation = [{}] ", resourceLocation);
        logger.debug("protocol = [{}] ", resourceLocation.getProtocol());
        logger.debug("path = [{}] ", resourceLocation.getPath());

        if (hasException) {
            logger.debug("应该解析异常");
            Assertions.assertThrows(MalformedURLException.class,
                    () -> ResourceUtils.extractJarFileURL(resourceLocation),
                    "[" + resourceLocation + "] 应该解析异常");
        } else {
            Assertions.assertDoesNotThrow((Executable) () -> {
                        URL result = ResourceUtils.extractJarFileURL(resourceLocation);
                        logger.debug("result = [{}] ", result);
                    },
                    "[" + resourceLocation + "] 应该正常解析");
        }
        logger.debug(SCREEN_LINE_END);
    }

    @ParameterizedTest
    @CsvSource(value = {
            "file:./.gitignore              ,false",
            "./.gitignore                   ,false",
            "classpath:java/lang/String     ,true",
    }, nullValues = "null")
    void getURIString(String resourceLocation, boolean isNull) {
        // Only the classpath location that names no existing resource gives null. The file: and
        // plain relative locations must produce a URI string.
        String uriString = ResourceUtils.getURIString(resourceLocation);
        if (isNull) {
            Assertions.assertNull(uriString, "应该为空");
        } else {
            Assertions.assertNotNull(uriString, "不应该为空");
        }
    }

    @Test
    void getURLError() {
        // The static mock lives only inside this try block and is undone when it closes, so later
        // calls on this thread see the real ResourceUtilsBean again.
        try (MockedStatic<ResourceUtils.ResourceUtilsBean> resourceUtilsBean = Mockito.mockStatic(ResourceUtils.ResourceUtilsBean.class)) {
            // fromFilePath is fetched as a Method by name and parameter type, then invoked inside
            // when(), which records it as the static call to stub for any string.
            Method fromFilePath = PowerMockito.method(ResourceUtils.ResourceUtilsBean.class, "fromFilePath", String.class);
            resourceUtilsBean.when(() -> fromFilePath.invoke(null, ArgumentMatchers.anyString()))
                    .thenThrow(new MalformedURLException("fromFilePath 异常"));

            // With path conversion forced to throw MalformedURLException, getURL on a relative
            // path must report FileNotFoundException instead.
            Assertions.assertThrows(FileNotFoundException.class,
                    () -> ResourceUtils.getURL("./.gitignore"),
                    "应该解析异常");
        }
    }

    @Test
    void getFileError() throws MalformedURLException {
        try (MockedStatic<ResourceUtils.ResourceUtilsBean> resourceUtilsBean = Mockito.mockStatic(ResourceUtils.ResourceUtilsBean.class)) {
            // The same technique makes toURI throw URISyntaxException for any URL.
            Method toURI = PowerMockito.method(ResourceUtils.ResourceUtilsBean.class, "toURI", URL.class);
            resourceUtilsBean.when(() -> toURI.invoke(null, ArgumentMatchers.any(URL.class)))
                    .thenThrow(new URISyntaxException("toURI 异常", "test"));

            URL url = new URL("file:./.gitignore");

            // getFile must return without throwing even though the URI step fails, so that failure
            // is handled inside getFile rather than passed to the caller.
            Assertions.assertDoesNotThrow((ThrowingSupplier<File>) () -> ResourceUtils.getFile(url), "此处不应抛出异常");

        }
    }
}
