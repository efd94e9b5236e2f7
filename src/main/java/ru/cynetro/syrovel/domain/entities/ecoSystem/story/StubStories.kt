/*
 * Builds a fixed list of six statistics slides that sum up a customer's bonus year: purchase
 * count, bonuses earned, top category, favourite shop and money saved. The JvmName annotation
 * makes Java code reach this top-level function through a class named InfoStoryKt rather than
 * StubStoriesKt. The function reads no state and needs no call order, and each call returns a
 * newly built read-only list.
 */
@file:JvmName("InfoStoryKt")

package ru.cynetro.syrovel.domain.entities.ecoSystem.story

/**
 * Only the InfoStory.Slide.Text values use named arguments, so each other value's meaning comes
 * from its position alone, and reordering the Slide constructor would misplace them without a
 * compile error when the types still match. Every slide passes STATISTICS first, "123" second and
 * a hex color string fourth. Text blocks fill only the 11th, 14th and 16th slots. Slot 13 holds an
 * image URL or null, slot 15 a URL, a relative path or null, and unused slots stay null or empty.
 */
fun stubStories(): List<InfoStory.Slide> {
    // Text sizes run from 28 to 44, and every text is left-aligned except the fifth slide's
    // centred shop name. BOLD is set only on the 11th-slot titles of the first and third slides. A
    // currency type appears only on 14th-slot figures: BON on 19212 bonuses and RUB on 7891 saved,
    // while other texts omit type and take Text's default. The non-breaking space in the category
    // name keeps its last two words on one line.
    return listOf(
        InfoStory.Slide(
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
            InfoStory.Slide.Text(
                textTitle = "Пора подводить итоги вашего бонусного года",
                textSize = 44,
                textAlign = "left",
                fontWeight = InfoStory.Slide.Text.Weight.BOLD
            ),
            null,
            null,
            null,
            null,
            null
        ),

        InfoStory.Slide(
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
            InfoStory.Slide.Text(
                textTitle = "2891",
                textSize = 44,
                textAlign = "left"
            ),
            null,
            InfoStory.Slide.Text(
                textTitle = "именно столько покупок вы совершили по карте Омега Финанс в этом году ",
                textSize = 28,
                textAlign = "left"
            )
        ),

        InfoStory.Slide(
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
            InfoStory.Slide.Text(
                textTitle = "Эти покупки принесли вам более ",
                textSize = 44,
                textAlign = "left",
                fontWeight = InfoStory.Slide.Text.Weight.BOLD
            ),
            null,
            null,
            InfoStory.Slide.Text(
                type = InfoStory.Slide.Text.Currency.BON,
                textTitle = "19212",
                textSize = 44,
                textAlign = "left"
            ),
            null,
            null
        ),

        InfoStory.Slide(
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
            InfoStory.Slide.Text(
                textTitle = "Больше всего бонусов вы получили за покупки в категории",
                textSize = 28,
                textAlign = "left"
            ),
            null,
            "http://test-stand.example/upload/uf/4b6/image_2020_10_23_12_53_21_1_.png",
            InfoStory.Slide.Text(
                textTitle = "Кафе и\u00a0рестораны",
                textSize = 38,
                textAlign = "left"
            ),
            null,
            InfoStory.Slide.Text(
                textTitle = "Вы знаете толк в шопинге ;)",
                textSize = 28,
                textAlign = "left"
            )
        ),

        InfoStory.Slide(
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
            InfoStory.Slide.Text(
                textTitle = "Корпоративный магазин Омега Финанс",
                textSize = 38,
                textAlign = "center"
            ),
            "/partners/burgerking",
            InfoStory.Slide.Text(
                textTitle = "уже ждет вас, ведь в этом году, вы покупали у него чаще всего",
                textSize = 33,
                textAlign = "left"
            )
        ),

        InfoStory.Slide(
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
            InfoStory.Slide.Text(
                textTitle = "Вы сэкономили",
                textSize = 28,
                textAlign = "left"
            ),
            null,
            "http://test-stand.example/upload/uf/4b6/image_2020_10_23_12_53_21_1_.png",
            InfoStory.Slide.Text(
                type = InfoStory.Slide.Text.Currency.RUB,
                textTitle = "7891",
                textSize = 44,
                textAlign = "left"
            ),
            "http://test-stand.example/upload/uf/4b6/image_2020_10_23_12_53_21_1_.png",
            InfoStory.Slide.Text(
                textTitle = "за счет списания бонусов на покупки у наших партнеров.\n" +
                        "\n" +
                        "Круто!",
                textSize = 28,
                textAlign = "left"
            )
        )
    )
}
