/*
 * Builds six hardcoded statistics slides from fixed Russian text and numbers. Each Text block is
 * made first, then passed by position into a sixteen-argument InfoStory.Slide constructor. Text
 * values sit only in the 11th, 14th and 16th arguments, and unused slots get null or an empty
 * string. The list keeps the order slides1 to slides6.
 */
package ru.cynetro.syrovel.domain.entities

import ru.cynetro.syrovel.domain.entities.story.InfoStory

/**
 * Creates new objects on every call and reads no outside state, so the values it returns never
 * change.
 */
fun stubStories(): List<InfoStory.Slide> {
    // This title and slide3 are the only texts that set BOLD; the others keep the constructor's
    // default weight.
    val slide1 = InfoStory.Slide.Text(
        textTitle = "Пора подводить итоги вашего бонусного года",
        textSize = 44,
        textAlign = "left",
        fontWeight = InfoStory.Slide.Text.Weight.BOLD
    )

    // The count is a size 44 string, followed on the same slide by the size 28 caption
    // slide2text2.
    val slide2text1 = InfoStory.Slide.Text(
        textTitle = "2891",
        textSize = 44,
        textAlign = "left"
    )

    val slide2text2 = InfoStory.Slide.Text(
        textTitle = "именно столько покупок вы совершили по карте СберБанка в этом году ",
        textSize = 28,
        textAlign = "left"
    )

    val slide3 = InfoStory.Slide.Text(
        textTitle = "Эти покупки принесли вам более ",
        textSize = 44,
        textAlign = "left",
        fontWeight = InfoStory.Slide.Text.Weight.BOLD
    )

    // Only the amount texts set a currency type. The amount itself stays a string, for example
    // "19212".
    val slide3text = InfoStory.Slide.Text(
        type = InfoStory.Slide.Text.Currency.BON,
        textTitle = "19212",
        textSize = 44,
        textAlign = "left"
    )

    val slide4 = InfoStory.Slide.Text(
        textTitle = "Больше всего бонусов вы получили за покупки в категории",
        textSize = 28,
        textAlign = "left"
    )

    val slide4text1 = InfoStory.Slide.Text(
        textTitle = "Кафе и\u00A0рестораны",
        textSize = 38,
        textAlign = "left"
    )

    val slide4text2 = InfoStory.Slide.Text(
        textTitle = "Вы знаете толк в шопинге ;)",
        textSize = 28,
        textAlign = "left"
    )

    // The only centered text; every other block is left aligned.
    val slide5text1 = InfoStory.Slide.Text(
        textTitle = "Корпоративный магазин СберБанка",
        textSize = 38,
        textAlign = "center"
    )

    val slide5text2 = InfoStory.Slide.Text(
        textTitle = "уже ждет вас, ведь в этом году, вы покупали у него чаще всего",
        textSize = 33,
        textAlign = "left"
    )

    val slide6text1 = InfoStory.Slide.Text(
        textTitle = "Вы сэкономили",
        textSize = 28,
        textAlign = "left"
    )

    // Marked RUB, unlike the BON amount on the third slide.
    val slide6text2 = InfoStory.Slide.Text(
        type = InfoStory.Slide.Text.Currency.RUB,
        textTitle = "7891",
        textSize = 44,
        textAlign = "left"
    )

    // The double newline leaves an empty line before the last word.
    val slide6text3 = InfoStory.Slide.Text(
        textTitle = "за счет списания бонусов на покупки у наших партнеров.\n\nКруто!",
        textSize = 28,
        textAlign = "left"
    )

    // The fourth argument is a hex colour that differs on each slide; this slide fills only the
    // 11th slot.
    val slides1 = InfoStory.Slide(
        InfoStory.Slide.StoryType.STATISTICS,
        "123",
        "",
        "#51B7AC",
        null,
        "",
        "",
        "",
        null,
        null,
        slide1,
        null,
        null,
        null,
        null,
        null
    )
    // Fills the 14th and 16th text slots and leaves the 11th null.
    val slides2 = InfoStory.Slide(
        InfoStory.Slide.StoryType.STATISTICS,
        "123",
        "",
        "#ff0000",
        "#HHH",
        "",
        "",
        "",
        null,
        null,
        null,
        null,
        null,
        slide2text1,
        null,
        slide2text2
    )
    val slides3 = InfoStory.Slide(
        InfoStory.Slide.StoryType.STATISTICS,
        "123",
        "",
        "#89C222",
        "#HHH",
        "",
        "",
        "",
        null,
        null,
        slide3,
        null,
        null,
        slide3text,
        null,
        null
    )
    val slides4 = InfoStory.Slide(
        InfoStory.Slide.StoryType.STATISTICS,
        "123",
        "",
        "#CF72FB",
        "",
        "",
        "",
        "",
        null,
        null,
        slide4,
        null,
        "http://stand.example/upload/uf/4b6/image_2020_10_23_12_53_21_1_.png",
        slide4text1,
        null,
        slide4text2
    )
    // The 12th argument is set only here, to ".", and the 15th holds a relative path rather than a
    // URL.
    val slides5 = InfoStory.Slide(
        InfoStory.Slide.StoryType.STATISTICS,
        "123",
        "",
        "#ff4b4b",
        "#HHH",
        "",
        "",
        "",
        null,
        null,
        null,
        ".",
        null,
        slide5text1,
        "/partners/burgerking",
        slide5text2
    )
    // The only slide with all three text slots filled; the 13th and 15th both hold the same image
    // URL.
    val slides6 = InfoStory.Slide(
        InfoStory.Slide.StoryType.STATISTICS,
        "123",
        "",
        "#ff7800",
        "#HHH",
        "",
        "",
        "",
        null,
        null,
        slide6text1,
        null,
        "http://stand.example/upload/uf/4b6/image_2020_10_23_12_53_21_1_.png",
        slide6text2,
        "http://stand.example/upload/uf/4b6/image_2020_10_23_12_53_21_1_.png",
        slide6text3
    )

    return listOf(slides1, slides2, slides3, slides4, slides5, slides6)
}
