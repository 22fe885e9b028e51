/*
 * Single-method contract that maps one VideoInfo to another, held by VideoConfig.
 */
package app.media4;

public interface VideoInfoTransform {
    VideoInfo apply2(VideoInfo videoInfo);
}
