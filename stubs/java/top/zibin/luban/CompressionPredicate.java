// Stand-in for Luban (top.zibin.luban.CompressionPredicate): which pictures are compressed; the others are kept as
// they are.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
