/*
 * Suspend lambda that has the fragment save all its images.
 */
package app.gallery

import app.gallery.ViewAllImagesFragment

class ReloadJob(private val fragment: ViewAllImagesFragment) : suspend () -> Unit {
    override suspend fun invoke() {
        fragment.saveAllImages()
    }
}
