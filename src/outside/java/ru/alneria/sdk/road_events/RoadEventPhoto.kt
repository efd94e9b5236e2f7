package ru.alneria.sdk.road_events

import ru.alneria.sdk.Future
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.map.ScreenSize
import ru.alneria.sdk.TimePoint

/**
 * Фотография с дорожным событием.
 */
class RoadEventPhoto(pointer: NativePointer) : NativeObject(pointer)
{
    /**
     * Таймстэмп, соответствующий времени, когда была сделана фотография.
     */
    val timestamp: TimePoint
        get() = _timestamp()
    /**
     * Each property read calls into native code. Values are not cached on the Kotlin side, so
     * repeated reads repeat the call.
     */
    private external fun _timestamp(): TimePoint

    /**
     * Информация об авторе фотографии.
     */
    val author: AuthorInfo
        get() = _author()
    private external fun _author(): AuthorInfo

    val remover: Remover
        get() = _remover()
    private external fun _remover(): Remover

    /**
     * URL самой фотографии.
     * Не использовать для отображения превью.
     */
    val photoUrl: String
        get() = _photoUrl()
    private external fun _photoUrl(): String


    /**
     * URL превью фотографии.
     *
     * @param  previewMaxSize Максимальный размер предполагаемого превью.
     *
     * @return  URL превью фотографии или пустую строку, если не удалось получить превью заданного размера.
     *          В этом случае, для отображения нужно использовать photoUrl
     */
    external fun previewUrl(previewMaxSize: ScreenSize): String

    /**
     * Пожаловаться на фотографию.
     *
     * @return  ActionResult.SUCCESS, если удалось.
     */
    external fun report(): Future<ActionResult>

    /**
     * The empty companion object lets companion extension functions be declared in other files.
     */
    companion object
}
