/*
 * Writes textured 2D geometry into the float vertex buffer and short index buffer of an
 * AudioTrackState, five floats per vertex (x, y, z=0, u, v). Both fillers start at the state's
 * current offsets and leave those offsets unchanged, so the caller must advance them between
 * calls.
 */
package app.mesh;

import android.graphics.RectF;

import app.audio.AudioTrackState;

public final class MeshBuilder {

  public float[] scales;

  public float[] joints;

  public float[] normals;

  public float[] texCoords;

  public float[] offsets;

  public float[] tangents;

  public float[] colors;

  public float[] positions;

  public float[] bounds;

  public float[] weights;

  public float[] morphTargets;

  public float[] lineStrips;

  public float[] arcVertices;

  public float[] arcIndices;

  public float[] lineEnds;

  public float[] indices;

  /** Writes the vertices (x, y, z, u, v) and the two triangles' indices of a quad. */
  public static void fillPolyline(AudioTrackState state, float[][] vertices, RectF bounds) {
    float[] verticesUVs = (float[]) state.vertexData;
    short[] indices = (short[]) state.indexData;
    int indicesOffset = state.indexOffset;
    int position = state.vertexOffset;
    int i = 0;
    for (float[] vertex : vertices) {
      // vertexOffset counts floats, so vertex i starts 5*i floats past it.
      int index = position + i++ * 5;
      verticesUVs[index] = vertex[0];
      verticesUVs[index + 1] = vertex[1];
      verticesUVs[index + 2] = 0f;
      // u is 0 at bounds.left and 1 at bounds.right; dividing by -height makes v 0 at
      // bounds.bottom and 1 at bounds.top, e.g. with top 0 and bottom 50, y=0 gives (0-50)/-50 =
      // 1.
      verticesUVs[index + 3] = (vertex[0] - bounds.left) / bounds.width();
      verticesUVs[index + 4] = (vertex[1] - bounds.bottom) / -bounds.height();
    }
    // Float offset divided by the stride gives the first vertex number, so vertexOffset must be a
    // multiple of 5; the indices assume four vertices in strip order, giving triangles (0,1,2) and
    // (1,2,3).
    int vertexIndex = position / 5;
    indices[indicesOffset++] = (short) vertexIndex;
    indices[indicesOffset++] = (short) (vertexIndex + 1);
    indices[indicesOffset++] = (short) (vertexIndex + 2);
    indices[indicesOffset++] = (short) (vertexIndex + 1);
    indices[indicesOffset++] = (short) (vertexIndex + 2);
    indices[indicesOffset] = (short) (vertexIndex + 3);
  }

  /** Writes a triangle fan of six segments around the center between the two angles. */
  public static void fillArc(AudioTrackState state, float[] center, float[] radius,
      float sweepAngle, float startAngle, RectF bounds) {
    float[] verticesUVs = (float[]) state.vertexData;
    short[] indices = (short[]) state.indexData;
    int position = state.vertexOffset;
    int indicesOffset = state.indexOffset;
    // Center is vertex 0, the first rim point vertex 1 and slice i's end vertex i+2: eight
    // vertices (40 floats) and 18 indices.
    for (int i = 0; i < 6; i++) {
      int index = position + i * 5;
      if (i > 0) {
        index += 10;
      }
      // Angles step from sweepAngle toward startAngle in sixths, e.g. 0 to π gives slice 0 from 0
      // to π/6; radius[0] and radius[1] scale x and y separately, allowing an ellipse.
      float a = sweepAngle + i / 6f * (startAngle - sweepAngle);
      float b = sweepAngle + (i + 1) / 6f * (startAngle - sweepAngle);
      if (i == 0) {
        verticesUVs[index] = center[0];
        verticesUVs[index + 1] = center[1];
        verticesUVs[index + 2] = 0f;
        verticesUVs[index + 3] = (verticesUVs[index] - bounds.left) / bounds.width();
        verticesUVs[index + 4] = (verticesUVs[index + 1] - bounds.bottom) / -bounds.height();
        verticesUVs[index + 5] = center[0] + radius[0] * (float) Math.cos(a);
        verticesUVs[index + 6] = center[1] + radius[1] * (float) Math.sin(a);
        verticesUVs[index + 7] = 0f;
        verticesUVs[index + 8] = (verticesUVs[index + 5] - bounds.left) / bounds.width();
        verticesUVs[index + 9] = (verticesUVs[index + 6] - bounds.bottom) / -bounds.height();
        index += 10;
      }
      verticesUVs[index] = center[0] + radius[0] * (float) Math.cos(b);
      verticesUVs[index + 1] = center[1] + radius[1] * (float) Math.sin(b);
      verticesUVs[index + 2] = 0f;
      verticesUVs[index + 3] = (verticesUVs[index] - bounds.left) / bounds.width();
      verticesUVs[index + 4] = (verticesUVs[index + 1] - bounds.bottom) / -bounds.height();
      int vertexIndex = position / 5;
      // Triangle i joins the center to rim vertices i+1 and i+2.
      indices[indicesOffset + i * 3] = (short) vertexIndex;
      indices[indicesOffset + i * 3 + 1] = (short) (vertexIndex + i + 1);
      indices[indicesOffset + i * 3 + 2] = (short) (vertexIndex + i + 2);
    }
  }
}
