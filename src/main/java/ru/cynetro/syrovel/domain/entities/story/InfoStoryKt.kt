/*
 * Provides fixed sample data: a list of six statistics slides that read as a year-end bonus
 * summary, covering purchase count, bonuses earned, top category, most-used shop and savings. The
 * @file:JvmName annotation sets the Java facade class to InfoStoryKt. Without it, a file named
 * InfoStoryKt.kt would compile to InfoStoryKtKt, and Java callers would need that other name.
 * Nothing here is computed: every value is a literal.
 */
@file:JvmName("InfoStoryKt")

package ru.cynetro.syrovel.domain.entities.story

/**
 * Each InfoStory.Slide is built from sixteen positional arguments, so what a value means depends
 * on parameter order. Reordering parameters of matching types would shift data without a compile
 * error. Arguments 11, 14 and 16 receive Text values, and 12, 13 and 15 receive strings such as an
 * image URL or a relative path. A slide puts null in any slot it leaves empty: the first slide
 * fills only argument 11, the second only 14 and 16. Two Text values set a Currency type (BON and
 * RUB), and two set fontWeight BOLD.
 */
fun stubStories(): List<InfoStory.Slide> = listOf(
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
            textTitle = "именно столько покупок вы совершили по карте Примера в этом году ",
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
            textTitle = "19212",
            textSize = 44,
            textAlign = "left",
            type = InfoStory.Slide.Text.Currency.BON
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
        "http://stand.example/upload/uf/4b6/image_2020_10_23_12_53_21_1_.png",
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
            textTitle = "Корпоративный магазин Примера",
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
        "http://stand.example/upload/uf/4b6/image_2020_10_23_12_53_21_1_.png",
        InfoStory.Slide.Text(
            textTitle = "7891",
            textSize = 44,
            textAlign = "left",
            type = InfoStory.Slide.Text.Currency.RUB
        ),
        "http://stand.example/upload/uf/4b6/image_2020_10_23_12_53_21_1_.png",
        InfoStory.Slide.Text(
            textTitle = "за счет списания бонусов на покупки у наших партнеров.\n\nКруто!",
            textSize = 28,
            textAlign = "left"
        )
    )
)
