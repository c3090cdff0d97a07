package store.taotao.core.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * 资源路径的解析与判断.
 */
public class ResourceUtils {

    private static final String CLASSPATH_URL_PREFIX = "classpath:";

    private static final Set<String> FILE_PROTOCOLS = Set.of("file", "vfsfile", "vfs");

    private static final Set<String> JAR_PROTOCOLS = Set.of("jar", "zip", "vfszip", "wsjar");

    /**
     * 是否为 classpath: 路径或合法的 URL.
     *
     * @param resourceLocation 资源路径
     * @return 是否为 URL
     */
    public static boolean isUrl(String resourceLocation) {
        if (resourceLocation == null) {
            return false;
        }
        if (resourceLocation.startsWith(CLASSPATH_URL_PREFIX)) {
            return true;
        }
        try {
            new URL(resourceLocation);
            return true;
        } catch (MalformedURLException e) {
            return false;
        }
    }

    /**
     * 从 classLoader 获取资源的 URL, classLoader 为空时用默认的.
     *
     * @param name        资源名
     * @param classLoader classLoader
     * @return URL, 资源不存在或名字为空时为 null
     */
    public static URL getURLFromClassLoader(String name, ClassLoader classLoader) {
        if (name == null) {
            return null;
        }
        if (classLoader == null) {
            classLoader = Thread.currentThread().getContextClassLoader();
        }
        if (classLoader == null) {
            classLoader = ResourceUtils.class.getClassLoader();
        }
        return classLoader.getResource(name);
    }

    /**
     * 获取 URL: classpath: 路径, URL, 或文件路径.
     *
     * @param resourceLocation 资源路径
     * @return URL
     * @throws FileNotFoundException 无法解析时
     */
    public static URL getURL(String resourceLocation) throws FileNotFoundException {
        if (resourceLocation.startsWith(CLASSPATH_URL_PREFIX)) {
            URL url = getURLFromClassLoader(resourceLocation.substring(CLASSPATH_URL_PREFIX.length()), null);
            if (url == null) {
                throw new FileNotFoundException("[" + resourceLocation + "] 不存在");
            }
            return url;
        }
        try {
            return new URL(resourceLocation);
        } catch (MalformedURLException e) {
            try {
                return ResourceUtilsBean.fromFilePath(resourceLocation);
            } catch (MalformedURLException ex) {
                throw new FileNotFoundException("[" + resourceLocation + "] 无法解析为 URL: " + ex.getMessage());
            }
        }
    }

    /**
     * 获取 File: URL 形式的按 URL 解析, 其他的作为文件路径.
     *
     * @param resourceLocation 资源路径
     * @return File
     * @throws FileNotFoundException 不是文件系统中的文件时
     */
    public static File getFile(String resourceLocation) throws FileNotFoundException {
        if (isUrl(resourceLocation)) {
            return getFile(getURL(resourceLocation));
        }
        return new File(resourceLocation);
    }

    /**
     * 获取 File.
     *
     * @param resourceUrl 资源 URL
     * @return File
     * @throws FileNotFoundException 不是文件的 URL 时
     */
    public static File getFile(URL resourceUrl) throws FileNotFoundException {
        if (!isFileURL(resourceUrl)) {
            throw new FileNotFoundException("[" + resourceUrl + "] 不是文件");
        }
        try {
            return new File(ResourceUtilsBean.toURI(resourceUrl).getSchemeSpecificPart());
        } catch (URISyntaxException e) {
            return new File(resourceUrl.getFile());
        }
    }

    /**
     * 获取 File.
     *
     * @param resourceUri 资源 URI
     * @return File
     * @throws FileNotFoundException 不是 file 的 URI 时
     */
    public static File getFile(URI resourceUri) throws FileNotFoundException {
        if (!"file".equals(resourceUri.getScheme())) {
            throw new FileNotFoundException("[" + resourceUri + "] 不是文件");
        }
        return new File(resourceUri.getSchemeSpecificPart());
    }

    /**
     * 是否为文件的 URL (file, vfsfile, vfs).
     *
     * @param url URL
     * @return 是否为文件
     */
    public static boolean isFileURL(URL url) {
        return FILE_PROTOCOLS.contains(url.getProtocol());
    }

    /**
     * 是否为 jar 中资源的 URL (jar, zip, vfszip, wsjar).
     *
     * @param url URL
     * @return 是否为 jar
     */
    public static boolean isJarURL(URL url) {
        return JAR_PROTOCOLS.contains(url.getProtocol());
    }

    /**
     * 是否为 jar 文件本身的 URL.
     *
     * @param url URL
     * @return 是否为 jar 文件
     */
    public static boolean isJarFileURL(URL url) {
        return "file".equals(url.getProtocol()) && url.getPath().endsWith(".jar");
    }

    /**
     * 从 jar 中资源的 URL 取出 jar 文件的 URL.
     *
     * @param jarUrl jar 中资源的 URL
     * @return jar 文件的 URL
     * @throws MalformedURLException 无法生成 URL 时
     */
    public static URL extractJarFileURL(URL jarUrl) throws MalformedURLException {
        String jarFile = StringUtils.substringBefore(jarUrl.getFile(), "!/");
        try {
            return new URL(jarFile);
        } catch (MalformedURLException e) {
            return new URL("file:" + StringUtils.prependIfMissing(jarFile, "/"));
        }
    }

    /**
     * 资源路径解析出的 URI 字符串.
     *
     * @param resourceLocation 资源路径
     * @return URI 字符串, 无法解析时为 null
     */
    public static String getURIString(String resourceLocation) {
        try {
            return ResourceUtilsBean.toURI(getURL(resourceLocation)).toString();
        } catch (FileNotFoundException | URISyntaxException e) {
            return null;
        }
    }

    /**
     * 路径与 URL, URL 与 URI 的转换.
     */
    public static class ResourceUtilsBean {

        /**
         * 文件路径转为 file URL.
         *
         * @param path 文件路径
         * @return URL
         * @throws MalformedURLException 无法生成 URL 时
         */
        public static URL fromFilePath(String path) throws MalformedURLException {
            return new File(path).toURI().toURL();
        }

        /**
         * URL 转为 URI.
         *
         * @param url URL
         * @return URI
         * @throws URISyntaxException URL 不是合法的 URI 时
         */
        public static URI toURI(URL url) throws URISyntaxException {
            return url.toURI();
        }
    }
}
