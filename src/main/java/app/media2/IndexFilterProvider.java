/*
 * Shares one IndexFilter instance, created when the interface is initialised.
 */
package app.media2;

/**
 * 默认索引过滤器提供者
 * <p>
 * 提供单例过滤器实例
 *
 */
public interface IndexFilterProvider {
    public static final IndexFilter DEFAULT_FILTER = new IndexFilter();
}
