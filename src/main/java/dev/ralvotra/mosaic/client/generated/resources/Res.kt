/*
 * Turns module-relative paths into full resource paths for byte reads and URIs. Its empty nested
 * objects serve only as receivers for per-kind resource extension properties.
 */
package dev.ralvotra.mosaic.client.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

/**
 * Callers pass paths relative to the module folder. For example, readBytes("font/jost.ttf") reads
 * "composeResources/dev.ralvotra.mosaic.client.generated.resources/font/jost.ttf".
 */
internal object Res {
  /**
   * The path is appended as given, with no check, so a leading slash yields a double slash in the
   * full path.
   */
  @OptIn(InternalResourceApi::class)
  suspend fun readBytes(path: String): ByteArray =
      readResourceBytes("composeResources/dev.ralvotra.mosaic.client.generated.resources/" + path)

  @OptIn(InternalResourceApi::class)
  fun getUri(path: String): String =
      getResourceUri("composeResources/dev.ralvotra.mosaic.client.generated.resources/" + path)

  /**
   * Drawables attach here as extensions, such as Res.drawable.ic_mosaic_logo.
   */
  public object drawable

  public object string

  public object array

  public object plurals

  public object font
}
