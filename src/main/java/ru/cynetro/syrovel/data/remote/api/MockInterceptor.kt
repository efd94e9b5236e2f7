/*
 * Intercepts outgoing HTTP calls and, for a fixed set of URL fragments, replaces the server's
 * reply body with a canned JSON document while still sending the real request. intercept picks the
 * payload by testing the full request URL string against each fragment in turn. Requests that
 * match nothing, and the orders-list path, pass through with the real response. The vasOnboard
 * flag is the only state: the onboard branch reads and sets it and the orders-list branch clears
 * it, so the order in which those two endpoints are hit decides whether onboarding content or an
 * empty data object comes back. The top-level strings hold the JSON payloads; some are referenced
 * by intercept and some are kept as standalone constants.
 */
package ru.cynetro.syrovel.data.remote.api

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * Each instance keeps its own vasOnboard flag, so two instances track the onboarding sequence
 * independently. A freshly created instance starts with the flag false and serves the full
 * onboarding payload on its first onboard request. The property is public, so code holding the
 * instance can also read or reset it directly.
 */
class MockInterceptor : Interceptor {
    // The onboarding mock is served once, until the orders list is requested again
    @Volatile
    var vasOnboard = false

    /**
     * Returns either the real response or a copy of it with the body swapped. Mock branches
     * evaluate to a String and fall through to the rewrite at the end. The orders-list and
     * fallback branches leave the function early with return, so they never reach that rewrite.
     * Any exception from chain.proceed, such as an IOException when the server is unreachable,
     * propagates unchanged from every branch, because even the mocked paths call the network.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        // The whole URL is compared, including scheme, host and query string, so a fragment can
        // match anywhere in it. For example, a query parameter whose value contains
        // privileges/main would also select that mock, and a trailing query never stops a contains
        // match.
        val requestUrl = chain.request().url().toString()
        // Branches are tested top to bottom and the first true one wins, so a URL containing two
        // fragments gets the earlier payload. The fragments below do not overlap except in the v2
        // registration pair, where the order is what keeps the rights request on its own payload.
        val mockResponse = when {
            // This is a substring match, so any path containing info/onboard takes this branch,
            // with or without a suffix or query. Both arms of the inner if produce the String that
            // the rewrite at the end of intercept turns into the response body.
            requestUrl.contains("info/onboard") -> {
                // The flag is already set when the else arm below has served the full payload and
                // no orders-list request has arrived since, or when outside code set the public
                // property. In that case the client receives the object whose data is JSON null,
                // the same text as the onboardNull constant.
                if (vasOnboard)
                    """{  "data": null }"""
                else {
                    // The flag is set before the payload is returned, so the very next onboard
                    // request sees true; @Volatile makes that write visible to other threads too.
                    // Example sequence: the first onboard call returns full content, a second
                    // onboard call returns data null, orders-list resets the flag, and the next
                    // onboard call returns full content again.
                    vasOnboard = true
                    """
{"data":{"title":"Мы обновились - копить больше стало проще","description":"Что изменилось?","imageUrl":"https://loyalty-test.example/storage_loyalty/images/info/onboarding-title.png","items":[{"id":1058,"type":"HorizontalListItem","sort":1,"content":{"title":"Привилегии с бонусами каждый месяц","description":"","imageUrl":"https://loyalty-test.example/storage_loyalty/images/info/onboarding-icon-1.png"}},{"id":1061,"type":"HorizontalListItem","sort":2,"content":{"title":"Бонусы на все покупки и категории с повышенными бонусами","description":"","imageUrl":"https://loyalty-test.example/storage_loyalty/images/info/onboarding-icon-2.png"}},{"id":1064,"type":"HorizontalListItem","sort":3,"content":{"title":"Всего одно условие - тратить по картам","description":"","imageUrl":"https://loyalty-test.example/storage_loyalty/images/info/onboarding-icon-3.png"}}],"buttonText":"Узнать подробнее"}}
"""
                }
            }

            // Unlike the other branches, endsWith needs the path to be the last thing in the URL
            // string. A URL such as .../online/personal/orders-list?page=2 does not end with it,
            // so it falls to the else branch and leaves the flag unchanged.
            requestUrl.endsWith("online/personal/orders-list") -> {
                // Clearing the flag here re-arms the onboarding mock for the next info/onboard
                // request. Apart from this reset, the branch returns the same thing as the else
                // branch.
                vasOnboard = false
                // return exits intercept directly and skips the body rewrite. newBuilder().build()
                // yields a Response with the same code, headers and body as the real one, so the
                // client sees the server's actual reply.
                return chain.proceed(chain.request())
                    .newBuilder()
                    .build()
            }

            // Served for any URL containing v1/howitworks. The items give sort as strings ("1",
            // "2", "3", "5"), while the onboarding items use numbers, and the content objects use
            // image rather than imageUrl. A single model that parses both payloads has to accept
            // each form.
            requestUrl.contains("v1/howitworks") -> {
                """
{
    "data": {
        "title": "Тратьте нужную сумму и получайте привилегии",
        "image": "https://avatanplus.com/files/resources/original/5b5f034f9ee2d164eb24ef23.png",
        "items": [
            {
                "id": 1,
                "type": "HorizontalListItem",
                "sort": "1",
                "content": {
                    "title": "Каждый месяц выбираете привилегии",
                    "description": "От вашего выбора зависит сумма трат",
                    "image": "https://papik.pro/uploads/posts/2021-12/1639257924_1-papik-pro-p-klipart-skidka-1.png"
                }
            },
            {
                "id": 2,
                "type": "HorizontalListItem",
                "sort": "2",
                "content": {
                    "title": "Совершаете любые покупки в течение месяца на нужную сумму",
                    "description": "Учитываются все траты с 1-го числа текущего месяца",
                    "image": "https://papik.pro/uploads/posts/2021-12/1639257924_1-papik-pro-p-klipart-skidka-1.png"
                }
            },
            {
                "id": 3,
                "type": "HorizontalListItem",
                "sort": "3",
                "content": {
                    "title": "Получаете повышенные бонусы в следующем месяце",
                    "description": "Начисляются за покупки в выбранных привилегиях",
                    "image": "https://papik.pro/uploads/posts/2021-12/1639257924_1-papik-pro-p-klipart-skidka-1.png"
                }
            },

            {
                "id": 5,
                "type": "TextInGreyCard",
                 "sort": "5",
                "content": {
                    "title": "Например",
                    "description": "Вы выбрали 1% на все покупки и 5% на Зоотовары на следующий месяц. Для получения выбранных привилегий вам необходимо потратить от 35 000 ₽ по картам в этом месяце на любые покупки"
                }
            }
        ],
        "buttonText": "Понятно"
    }
}
"""
            }

            // Payload for the privilege selection screen. totalLimit 4 and categoryLimit 3 sit
            // beside 2 singleItems and 18 category entries in multipleItems. Every item starts
            // with selected false and readonly false. Only id 516 has a nonzero cost, 25000, which
            // lines up with the 25 000 ₽ threshold in the info text and with the detail payload's
            // progress target. Kotlin interpolates only after $, so the {NUMBER} token in the how
            // description reaches the client literally.
            requestUrl.contains("privileges/changes") -> {
                """
{
  "data": {
    "title": "Выберите на январь",
    "selectTitle": "Выберите до 4 привилегий",
    "description": "",
    "etc": "привилегия",
    "totalLimit": 4,
    "categoryLimit": 3,
    "singleItems": [
      {
        "id": 515,
        "title": "0.5% на все покупки",
        "readonly": false,
        "selected": false,
        "imageObj": {
          "default": "https://loyalty-test.example/storage_loyalty/images/category/ds_ic_36_to-all.png",
          "hover": "https://loyalty-test.example/storage_loyalty/images/category/hover_ds_ic_36_to-all.png"
        },
        "cost": 0
      },
      {
        "id": 516,
        "title": "1% на все покупки",
        "readonly": false,
        "selected": false,
        "imageObj": {
          "default": "https://loyalty-test.example/storage_loyalty/images/category/ds_ic_36_to-all.png",
          "hover": "https://loyalty-test.example/storage_loyalty/images/category/hover_ds_ic_36_to-all.png"
        },
        "cost": 25000
      }
    ],
    "multipleItems": [
      {
        "id": 520,
        "title": "2% Супермаркеты",
        "readonly": false,
        "selected": false,
        "imageObj": {
          "default": "https://loyalty-test.example/storage_loyalty/images/category/ds_ic_36_supermarket.png",
          "hover": "https://loyalty-test.example/storage_loyalty/images/category/hover_ds_ic_36_supermarket.png"
        },
        "cost": 0
      },
      {
        "id": 529,
        "title": "6% Рестораны и кафе",
        "readonly": false,
        "selected": false,
        "imageObj": {
          "default": "https://loyalty-test.example/storage_loyalty/images/category/ds_ic_36_cafe.png",
          "hover": "https://loyalty-test.example/storage_loyalty/images/category/hover_ds_ic_36_cafe.png"
        },
        "cost": 0
      },
      {
        "id": 526,
        "title": "3.6% Одежда и обувь",
        "readonly": false,
        "selected": false,
        "imageObj": {
          "default": "https://loyalty-test.example/storage_loyalty/images/category/ds_ic_36_clothes.png",
          "hover": "https://loyalty-test.example/storage_loyalty/images/category/hover_ds_ic_36_clothes.png"
        },
        "cost": 0
      },
      {
        "id": 533,
        "title": "6% АЗС",
        "readonly": false,
        "selected": false,
        "imageObj": {
          "default": "https://loyalty-test.example/storage_loyalty/images/category/ds_ic_36_azs.png",
          "hover": "https://loyalty-test.example/storage_loyalty/images/category/hover_ds_ic_36_azs.png"
        },
        "cost": 0
      },
      {
        "id": 521,
        "title": "6% Аптеки",
        "readonly": false,
        "selected": false,
        "imageObj": {
          "default": "https://loyalty-test.example/storage_loyalty/images/category/ds_ic_36_farmacy.png",
          "hover": "https://loyalty-test.example/storage_loyalty/images/category/hover_ds_ic_36_farmacy.png"
        },
        "cost": 0
      },
      {
        "id": 528,
        "title": "3.6% Товары для дома",
        "readonly": false,
        "selected": false,
        "imageObj": {
          "default": "https://loyalty-test.example/storage_loyalty/images/category/ds_ic_36_home.png",
          "hover": "https://loyalty-test.example/storage_loyalty/images/category/hover_ds_ic_36_home.png"
        },
        "cost": 0
      },
      {
        "id": 532,
        "title": "3.6% Электроника и бытовая техника",
        "readonly": false,
        "selected": false,
        "imageObj": {
          "default": "https://loyalty-test.example/storage_loyalty/images/category/ds_ic_36_electronics.png",
          "hover": "https://loyalty-test.example/storage_loyalty/images/category/hover_ds_ic_36_electronics.png"
        },
        "cost": 0
      },
      {
        "id": 536,
        "title": "6% Такси и каршеринг",
        "readonly": false,
        "selected": false,
        "imageObj": {
          "default": "https://loyalty-test.example/storage_loyalty/images/category/ds_ic_36_taxi.png",
          "hover": "https://loyalty-test.example/storage_loyalty/images/category/hover_ds_ic_36_taxi.png"
        },
        "cost": 0
      },
      {
        "id": 535,
        "title": "6% Здоровье",
        "readonly": false,
        "selected": false,
        "imageObj": {
          "default": "https://loyalty-test.example/storage_loyalty/images/category/ds_ic_36_health.png",
          "hover": "https://loyalty-test.example/storage_loyalty/images/category/hover_ds_ic_36_health.png"
        },
        "cost": 0
      },
      {
        "id": 525,
        "title": "6% Образование",
        "readonly": false,
        "selected": false,
        "imageObj": {
          "default": "https://loyalty-test.example/storage_loyalty/images/category/ds_ic_36_education.png",
          "hover": "https://loyalty-test.example/storage_loyalty/images/category/hover_ds_ic_36_education.png"
        },
        "cost": 0
      },
      {
        "id": 519,
        "title": "24% Транспорт",
        "readonly": false,
        "selected": false,
        "imageObj": {
          "default": "https://loyalty-test.example/storage_loyalty/images/category/ds_ic_36_transport.png",
          "hover": "https://loyalty-test.example/storage_loyalty/images/category/hover_ds_ic_36_transport.png"
        },
        "cost": 0
      },
      {
        "id": 530,
        "title": "6% Спорт и фитнес",
        "readonly": false,
        "selected": false,
        "imageObj": {
          "default": "https://loyalty-test.example/storage_loyalty/images/category/ds_ic_36_sport.png",
          "hover": "https://loyalty-test.example/storage_loyalty/images/category/hover_ds_ic_36_sport.png"
        },
        "cost": 0
      },
      {
        "id": 527,
        "title": "6% Парфюмерия и косметика",
        "readonly": false,
        "selected": false,
        "imageObj": {
          "default": "https://loyalty-test.example/storage_loyalty/images/category/ds_ic_36_cosmetics.png",
          "hover": "https://loyalty-test.example/storage_loyalty/images/category/hover_ds_ic_36_cosmetics.png"
        },
        "cost": 0
      },
      {
        "id": 524,
        "title": "6% Красота",
        "readonly": false,
        "selected": false,
        "imageObj": {
          "default": "https://loyalty-test.example/storage_loyalty/images/category/ds_ic_36_beauty.png",
          "hover": "https://loyalty-test.example/storage_loyalty/images/category/hover_ds_ic_36_beauty.png"
        },
        "cost": 0
      },
      {
        "id": 534,
        "title": "6% Хобби и развлечения",
        "readonly": false,
        "selected": false,
        "imageObj": {
          "default": "https://loyalty-test.example/storage_loyalty/images/category/ds_ic_36_entertainment.png",
          "hover": "https://loyalty-test.example/storage_loyalty/images/category/hover_ds_ic_36_entertainment.png"
        },
        "cost": 0
      },
      {
        "id": 531,
        "title": "6% Товары для детей",
        "readonly": false,
        "selected": false,
        "imageObj": {
          "default": "https://loyalty-test.example/storage_loyalty/images/category/ds_ic_36_kids.png",
          "hover": "https://loyalty-test.example/storage_loyalty/images/category/hover_ds_ic_36_kids.png"
        },
        "cost": 0
      },
      {
        "id": 523,
        "title": "6% Кино и театр",
        "readonly": false,
        "selected": false,
        "imageObj": {
          "default": "https://loyalty-test.example/storage_loyalty/images/category/ds_ic_36_kino.png",
          "hover": "https://loyalty-test.example/storage_loyalty/images/category/hover_ds_ic_36_kino.png"
        },
        "cost": 0
      },
      {
        "id": 522,
        "title": "6% Зоотовары",
        "readonly": false,
        "selected": false,
        "imageObj": {
          "default": "https://loyalty-test.example/storage_loyalty/images/category/ds_ic_36_zoo.png",
          "hover": "https://loyalty-test.example/storage_loyalty/images/category/hover_ds_ic_36_zoo.png"
        },
        "cost": 0
      }
    ],
    "confirmBlock": {
      "description": "Потратьте в декабре на любые покупки",
      "buttonTitle": "Продолжить"
    },
    "confirmPopup": {
      "title": "Подтверждение",
      "privileges": {
        "title": "Вы выбрали",
        "description": ""
      },
      "how": {
        "title": "Как получить",
        "description": "Выполните оборот по картам ПримерБанка на сумму от {NUMBER} ₽, чтобы получать бонусы за покупки в выбранных привилегиях в следующем месяце"
      },
      "progress": {
        "title": "Сумма покупок в текущем месяце",
        "received": {
          "from": 0,
          "to": 0,
          "delimiter": "из",
          "currency": "₽"
        }
      },
      "validity": {
        "title": "Срок выполнения",
        "description": "до 31 декабря 2022"
      },
      "info": {
            "title":"Если потратите меньше",
            "description":"<p>В следующем месяце будете получать бонусы в зависимости от суммы трат в этом: <br>Траты от 0 ₽ — 0.5% на все покупки<br>Траты от 25 000 ₽ — 1% на все покупки</p>"
      },
      "rules": {
        "agreementText": "Я соглашаюсь с <a target=\"_blank\" href=\"https://loyalty-test.example/storage_loyalty/action_rules/59871563/regulation.pdf\">Правилами акции<a/>",
        "agreementVersion": 1711159447
      },
      "buttonTitle": "Подтвердить"
    }
  }
}
"""
            }

            // Detail payload. It lists four accepted privileges, ids 516, 520, 529 and 526, all of
            // which also appear in the selection payload, plus a ProgressInfoItem with from 1200
            // and to 25000, that is 1200 / 25000 = 4.8% of the target. isCanEdit is false while
            // buttonText is still set. The leading indentation inside the raw string is plain
            // whitespace that JSON parsing ignores.
            requestUrl.contains("privileges/detail") -> {
                """
    {
      "data": {
        "title": "Детали выполнения",
        "description": "",
        "isCanEdit": false,
        "buttonText": "Изменить",
        "items": [
          {
            "blockType": "AcceptedPrivileges",
            "sort": 1,
            "title": "Вы выбрали",
            "description": "",
            "contentItems": [
              {
                "id": 516,
                "blockType": "AcceptedPrivilegesItem",
                "title": "1% на все покупки",
                "imageUrl": "https://loyalty-test.example/storage_loyalty/images/category/ds_ic_36_to-all.png"
              },
              {
                "id": 520,
                "blockType": "AcceptedPrivilegesItem",
                "title": "2% Супермаркеты",
                "imageUrl": "https://loyalty-test.example/storage_loyalty/images/category/ds_ic_36_supermarket.png"
              },
              {
                "id": 529,
                "blockType": "AcceptedPrivilegesItem",
                "title": "6% Рестораны и кафе",
                "imageUrl": "https://loyalty-test.example/storage_loyalty/images/category/ds_ic_36_cafe.png"
              },
              {
                "id": 526,
                "blockType": "AcceptedPrivilegesItem",
                "title": "3.6% Одежда и обувь",
                "imageUrl": "https://loyalty-test.example/storage_loyalty/images/category/ds_ic_36_clothes.png"
              }
            ]
          },
          {
            "blockType": "Info",
            "sort": 4,
            "title": "",
            "description": "",
            "contentItems": [
              {
                "blockType": "HowInfoItem",
                "title": "Как получить",
                "description": "Потратьте от 25 000 ₽ в этом месяце, чтобы в следующем месяце получать бонусы за покупки в выбранных привилегиях"
              },
              {
                "blockType": "ProgressInfoItem",
                "title": "Сумма покупок в текущем месяце",
                "description": "",
                "received": {
                  "from": 1200,
                  "to": 25000,
                  "delimiter": "из",
                  "currency": "₽"
                }
              },
              {
                "blockType": "TimeInfoItem",
                "title": "Срок выполнения",
                "description": "до 31 декабря 2022 г."
              }
            ]
          },
          {
            "blockType": "NotReached",
            "sort": 5,
            "title": "",
            "description": "",
            "contentItems": [
              {
                "blockType": "InfoNotReachedItem",
                "title": "Если потратите меньше",
                "description": "<p>В следующем месяце будете получать бонусы в зависимости от суммы трат в этом: <br>Траты от 0 ₽ — 0.5% на все покупки<br>Траты от 25 000 ₽ — 1% на все покупки</p>"
              }
            ]
          }
        ]
      }
    }
"""
            }

            // Main privileges screen with three blocks, sorted 2, 3 and 5. The Accepted item
            // carries three image URLs. CurrentPrivileges has five items, each with two details
            // entries. The FAQ block has two items with codes info and question. This fragment
            // shares no text with privileges/changes or privileges/detail, so its position among
            // those three branches does not change which one is taken.
            requestUrl.contains("privileges/main") -> {
                """
{
  "data": {
    "title": "Мои привилегии",
    "description": "",
    "items": [
      {
        "blockType": "Privileges",
        "sort": 2,
        "title": "",
        "description": "",
        "contentItems": [
          {
            "blockType": "Accepted",
            "title": "Выбрано на март",
            "images": [
              "https://loyalty-test.example/storage_loyalty/images/category/hover_ds_ic_36_to-all.png",
              "https://loyalty-test.example/storage_loyalty/images/category/hover_ds_ic_36_health.png",
              "https://loyalty-test.example/storage_loyalty/images/category/hover_ds_ic_36_entertainment.png"
            ],
            
            "buttonText": "Смотреть или изменить"
          }
        ]
      },
      {
        "blockType": "CurrentPrivileges",
        "sort": 3,
        "title": "Действуют в феврале",
        "description": "Ваши привилегии и дополнительные бонусы по картам",
        "contentItems": [
          {
            "blockType": "CurrentPrivilegesItem",
            "title": "1.5% на все покупки",
            "imageUrl": "https://loyalty-test.example/storage_loyalty/images/category/ds_ic_36_to-all.png",
            "details": [
              {
                "title": "Описание",
                "description": "Бонусы за покупки по картам ПримерБанка"
              },
              {
                "title": "Срок действия",
                "description": "до 25 декабря 2022 г."
              }
            ]
          },
          {
            "blockType": "CurrentPrivilegesItem",
            "title": "3% Супермаркеты",
            "imageUrl": "https://loyalty-test.example/storage_loyalty/images/category/ds_ic_36_supermarket.png",
            "details": [
              {
                "title": "Описание",
                "description": "Категория «Супермаркеты» позволит вам получать 3% бонусами за покупки в супермаркетах и кондитерских"
              },
              {
                "title": "Срок действия",
                "description": "до 25 декабря 2022 г."
              }
            ]
          },
          {
            "blockType": "CurrentPrivilegesItem",
            "title": "10% Рестораны и кафе",
            "imageUrl": "https://loyalty-test.example/storage_loyalty/images/category/ds_ic_36_cafe.png",
            "details": [
              {
                "title": "Описание",
                "description": "Категория «Рестораны и кафе» позволит получать 10% бонусами за оплату в ресторанах, кафе, барах "
              },
              {
                "title": "Срок действия",
                "description": "до 25 декабря 2022 г."
              }
            ]
          },
          {
            "blockType": "CurrentPrivilegesItem",
            "title": "10% АЗС",
            "imageUrl": "https://loyalty-test.example/storage_loyalty/images/category/ds_ic_36_azs.png",
            "details": [
              {
                "title": "Описание",
                "description": "Категория «АЗС» позволит вам получать 10% бонусами за оплату бензина и другого топлива на заправочных станциях и в профильных магазинах, а также за покупки в магазинах и кафе при АЗС"
              },
              {
                "title": "Срок действия",
                "description": "до 25 декабря 2022 г."
              }
            ]
          },
          {
            "blockType": "CurrentPrivilegesItem",
            "title": "10% Такси и каршеринг",
            "imageUrl": "https://loyalty-test.example/storage_loyalty/images/category/ds_ic_36_taxi.png",
            "details": [
              {
                "title": "Описание",
                "description": "Категория «Такси и каршеринг» позволит вам получать 10% бонусами за оплату краткосрочной аренды автомобилей, а также оплату водителям и онлайн-службам такси."
              },
              {
                "title": "Срок действия",
                "description": "до 25 декабря 2022 г."
              }
            ]
          }
        ]
      },
      {
        "blockType": "FAQ",
        "sort": 5,
        "title": "Нужна помощь?",
        "description": "",
        "contentItems": [
          {
            "id": 401,
            "blockType": "FAQItem",
            "title": "Как это работает",
            "code": "info"
          },
          {
            "id": 404,
            "blockType": "FAQItem",
            "title": "Вопросы и ответы",
            "code": "question"
          }
        ]
      }
    ]
  }
}"""
            }

            // Matches only the unversioned path. mobile/v2/registration/rights does not contain
            // mobile/registration/rights, because v2/ sits between mobile/ and registration.
            // Versioned rights URLs therefore skip this branch and reach the v2 branches below.
            requestUrl.contains("mobile/registration/rights") -> {
                registrationRights
            }

            // Any URL containing online/registration lands here, including longer paths under it.
            // The v2 paths start with mobile/ and never contain this fragment, so they are not
            // captured by this branch.
            requestUrl.contains("online/registration") -> {
                registrationSuceess
            }

            // This branch must stay above the next one. A URL containing
            // mobile/v2/registration/rights also contains mobile/v2/registration, so swapping the
            // two would serve registrationV2 for the conditions request.
            requestUrl.contains("mobile/v2/registration/rights") -> {
                conditionsV2
            }

            // Catches every remaining URL containing mobile/v2/registration, meaning those without
            // the /rights segment that the branch above took.
            requestUrl.contains("mobile/v2/registration") -> {
                registrationV2
            }

            else -> return chain.proceed(chain.request())
                .newBuilder()
                .build()
        }

        // Mocked paths still hit the server. The real call supplies the Response that newBuilder
        // copies: request, headers and handshake. Its code, message and body are then overwritten.
        // If the server cannot be reached, no mock is served and the exception propagates to the
        // caller.
        val realResponse = chain.proceed(chain.request())
        // The real body is closed before it is replaced, because an OkHttp response body left
        // unread and unclosed keeps holding its connection. body() may return null, hence the safe
        // call.
        realResponse.body()?.close()
        // Rewrites the copy. The status is forced to 200 even if the server replied 404 or 500,
        // and the protocol is set to HTTP_2 regardless of what was negotiated. The message is set
        // to the full JSON text, so the status message carries the payload too. The body is the
        // string's UTF-8 bytes, Kotlin's default for toByteArray; Cyrillic letters take two bytes
        // each, so the byte count exceeds the character count. header replaces the server's
        // content-type, while other server headers carry over.
        return realResponse
            .newBuilder()
            .code(200)
            .protocol(Protocol.HTTP_2)
            .message(mockResponse)
            .body(ResponseBody.create(MediaType.get("application/json"), mockResponse.toByteArray()))
            .header("content-type", "application/json")
            .build()
    }
}

/**
 * Response for mobile/v2/registration. Here messages is an empty object, while registrationSuceess
 * uses an array, so a model shared by both has to tolerate either shape. The data object has the
 * same five keys as the other registration reply, but a different role value.
 */
val registrationV2 = """
{   
    "status": "success",
    "messages": {},
    "data":{
        "token":"token",
        "expiryTime":10000000,
        "refreshToken":"refreshToken",
        "role":"CUSTOMER",
        "accessKey":"accessKey"
   }
}
"""

/**
 * Response for URLs containing online/registration. It has status success, one message in the
 * messages array, and a data object with token, expiryTime, role, refreshToken and accessKey, the
 * same key set as registrationV2.
 */
val registrationSuceess =  """
{
    "status":"success",
    "messages":[
        "Пользователь успешно зарегистрирован"
    ],
    "data":{
        "token":"<JWT_TOKEN>",
        "expiryTime":1688140231,
        "role":"authorized",
        "refreshToken":"<REFRESH_TOKEN>",
        "accessKey":"<ACCESS_KEY>"
    }
}
"""


/**
 * Served for mobile/registration/rights. The rights text is HTML inside a JSON string. Because
 * this is a Kotlin raw string, escape sequences such as \r\n and \" are not processed by Kotlin;
 * they reach the JSON parser, which turns them into line breaks and quotes.
 */
val registrationRights = """
    {
      "data": {
        "rights": {
          "title": "Подтвердите согласие с правилами Программы и обработкой персональных данных",
          "text": "<ol class=\"accordion_links\" style=\"font-weight: normal;\">\r\n    <li><a href=\"#p1\">Термины и определения</a></li>\r\n    <li><a href=\"#p2\">Общие положения</a></li>\r\n</ol>\r\n<div class=\"accordion_list\">\r\n    <h2 id=\"p1\" style=\"font-weight: normal;\">1. Термины и определения</h2>\r\n    1.1 В настоящих Правилах термины, написанные с заглавной буквы, имеют следующее значение:<br><br>\r\n    <b>Акция</b> - маркетинговое или рекламное мероприятие, проводимое на базе Программы, направленное на формирование и\r\n    увеличение лояльности потребителей к Участвующим компаниям и Программе в целом, проводимое по инициативе Участвующих\r\n    компаний и сопровождающееся поощрением Участников.<br><br>\r\n    <b>Банк</b> - Публичное акционерное общество «Примербанк», ПАО Примербанк, (запись в ЕГРЮЛ внесена Управлением\r\n </div>"
        }
   }
}
"""

/**
 * Main-screen payload kept as a compile-time constant. intercept answers privileges/main with its
 * own inline literal, not this value, so edits here do not change what the interceptor serves. The
 * two texts differ in how the bank name is capitalised in the first current item's description.
 */
const val privilegesMainMock = """
{
  "data": {
    "title": "Мои привилегии",
    "description": "",
    "items": [
      {
        "blockType": "Privileges",
        "sort": 2,
        "title": "",
        "description": "",
        "contentItems": [
          {
            "blockType": "Accepted",
            "title": "Выбрано на март",
            "images": [
              "https://loyalty-test.example/storage_loyalty/images/category/hover_ds_ic_36_to-all.png",
              "https://loyalty-test.example/storage_loyalty/images/category/hover_ds_ic_36_health.png",
              "https://loyalty-test.example/storage_loyalty/images/category/hover_ds_ic_36_entertainment.png"
            ],
            
            "buttonText": "Смотреть или изменить"
          }
        ]
      },
      {
        "blockType": "CurrentPrivileges",
        "sort": 3,
        "title": "Действуют в феврале",
        "description": "Ваши привилегии и дополнительные бонусы по картам",
        "contentItems": [
          {
            "blockType": "CurrentPrivilegesItem",
            "title": "1.5% на все покупки",
            "imageUrl": "https://loyalty-test.example/storage_loyalty/images/category/ds_ic_36_to-all.png",
            "details": [
              {
                "title": "Описание",
                "description": "Бонусы за покупки по картам Примербанка"
              },
              {
                "title": "Срок действия",
                "description": "до 25 декабря 2022 г."
              }
            ]
          },
          {
            "blockType": "CurrentPrivilegesItem",
            "title": "3% Супермаркеты",
            "imageUrl": "https://loyalty-test.example/storage_loyalty/images/category/ds_ic_36_supermarket.png",
            "details": [
              {
                "title": "Описание",
                "description": "Категория «Супермаркеты» позволит вам получать 3% бонусами за покупки в супермаркетах и кондитерских"
              },
              {
                "title": "Срок действия",
                "description": "до 25 декабря 2022 г."
              }
            ]
          },
          {
            "blockType": "CurrentPrivilegesItem",
            "title": "10% Рестораны и кафе",
            "imageUrl": "https://loyalty-test.example/storage_loyalty/images/category/ds_ic_36_cafe.png",
            "details": [
              {
                "title": "Описание",
                "description": "Категория «Рестораны и кафе» позволит получать 10% бонусами за оплату в ресторанах, кафе, барах "
              },
              {
                "title": "Срок действия",
                "description": "до 25 декабря 2022 г."
              }
            ]
          },
          {
            "blockType": "CurrentPrivilegesItem",
            "title": "10% АЗС",
            "imageUrl": "https://loyalty-test.example/storage_loyalty/images/category/ds_ic_36_azs.png",
            "details": [
              {
                "title": "Описание",
                "description": "Категория «АЗС» позволит вам получать 10% бонусами за оплату бензина и другого топлива на заправочных станциях и в профильных магазинах, а также за покупки в магазинах и кафе при АЗС"
              },
              {
                "title": "Срок действия",
                "description": "до 25 декабря 2022 г."
              }
            ]
          },
          {
            "blockType": "CurrentPrivilegesItem",
            "title": "10% Такси и каршеринг",
            "imageUrl": "https://loyalty-test.example/storage_loyalty/images/category/ds_ic_36_taxi.png",
            "details": [
              {
                "title": "Описание",
                "description": "Категория «Такси и каршеринг» позволит вам получать 10% бонусами за оплату краткосрочной аренды автомобилей, а также оплату водителям и онлайн-службам такси."
              },
              {
                "title": "Срок действия",
                "description": "до 25 декабря 2022 г."
              }
            ]
          }
        ]
      },
      {
        "blockType": "FAQ",
        "sort": 5,
        "title": "Нужна помощь?",
        "description": "",
        "contentItems": [
          {
            "id": 401,
            "blockType": "FAQItem",
            "title": "Как это работает",
            "code": "info"
          },
          {
            "id": 404,
            "blockType": "FAQItem",
            "title": "Вопросы и ответы",
            "code": "question"
          }
        ]
      }
    ]
  }
}"""

/**
 * Detail payload as a constant, with the same blocks as the inline privileges/detail literal:
 * accepted ids 516, 520, 529 and 526, and progress 1200 of 25000. intercept uses its own copy, so
 * changing this value does not alter what that endpoint returns.
 */
const val privilegesDetailMock = """
    {
      "data": {
        "title": "Детали выполнения",
        "description": "",
        "isCanEdit": false,
        "buttonText": "Изменить",
        "items": [
          {
            "blockType": "AcceptedPrivileges",
            "sort": 1,
            "title": "Вы выбрали",
            "description": "",
            "contentItems": [
              {
                "id": 516,
                "blockType": "AcceptedPrivilegesItem",
                "title": "1% на все покупки",
                "imageUrl": "https://loyalty-test.example/storage_loyalty/images/category/ds_ic_36_to-all.png"
              },
              {
                "id": 520,
                "blockType": "AcceptedPrivilegesItem",
                "title": "2% Супермаркеты",
                "imageUrl": "https://loyalty-test.example/storage_loyalty/images/category/ds_ic_36_supermarket.png"
              },
              {
                "id": 529,
                "blockType": "AcceptedPrivilegesItem",
                "title": "6% Рестораны и кафе",
                "imageUrl": "https://loyalty-test.example/storage_loyalty/images/category/ds_ic_36_cafe.png"
              },
              {
                "id": 526,
                "blockType": "AcceptedPrivilegesItem",
                "title": "3.6% Одежда и обувь",
                "imageUrl": "https://loyalty-test.example/storage_loyalty/images/category/ds_ic_36_clothes.png"
              }
            ]
          },
          {
            "blockType": "Info",
            "sort": 4,
            "title": "",
            "description": "",
            "contentItems": [
              {
                "blockType": "HowInfoItem",
                "title": "Как получить",
                "description": "Потратьте от 25 000 ₽ в этом месяце, чтобы в следующем месяце получать бонусы за покупки в выбранных привилегиях"
              },
              {
                "blockType": "ProgressInfoItem",
                "title": "Сумма покупок в текущем месяце",
                "description": "",
                "received": {
                  "from": 1200,
                  "to": 25000,
                  "delimiter": "из",
                  "currency": "₽"
                }
              },
              {
                "blockType": "TimeInfoItem",
                "title": "Срок выполнения",
                "description": "до 31 декабря 2022 г."
              }
            ]
          },
          {
            "blockType": "NotReached",
            "sort": 5,
            "title": "",
            "description": "",
            "contentItems": [
              {
                "blockType": "InfoNotReachedItem",
                "title": "Если потратите меньше",
                "description": "<p>В следующем месяце будете получать бонусы в зависимости от суммы трат в этом: <br>Траты от 0 ₽ — 0.5% на все покупки<br>Траты от 25 000 ₽ — 1% на все покупки</p>"
              }
            ]
          }
        ]
      }
    }
"""

/**
 * Selection payload as a constant mirroring the privileges/changes literal, including totalLimit
 * 4, categoryLimit 3, the single cost of 25000 and the {NUMBER} token. The how description
 * capitalises the bank name differently from the inline copy. intercept builds its own literal
 * rather than reading this value.
 */
const val privilegesChangeMock = """
{
  "data": {
    "title": "Выберите на январь",
    "selectTitle": "Выберите до 4 привилегий",
    "description": "",
    "etc": "привилегия",
    "totalLimit": 4,
    "categoryLimit": 3,
    "singleItems": [
      {
        "id": 515,
        "title": "0.5% на все покупки",
        "readonly": false,
        "selected": false,
        "imageObj": {
          "default": "https://loyalty-test.example/storage_loyalty/images/category/ds_ic_36_to-all.png",
          "hover": "https://loyalty-test.example/storage_loyalty/images/category/hover_ds_ic_36_to-all.png"
        },
        "cost": 0
      },
      {
        "id": 516,
        "title": "1% на все покупки",
        "readonly": false,
        "selected": false,
        "imageObj": {
          "default": "https://loyalty-test.example/storage_loyalty/images/category/ds_ic_36_to-all.png",
          "hover": "https://loyalty-test.example/storage_loyalty/images/category/hover_ds_ic_36_to-all.png"
        },
        "cost": 25000
      }
    ],
    "multipleItems": [
      {
        "id": 520,
        "title": "2% Супермаркеты",
        "readonly": false,
        "selected": false,
        "imageObj": {
          "default": "https://loyalty-test.example/storage_loyalty/images/category/ds_ic_36_supermarket.png",
          "hover": "https://loyalty-test.example/storage_loyalty/images/category/hover_ds_ic_36_supermarket.png"
        },
        "cost": 0
      },
      {
        "id": 529,
        "title": "6% Рестораны и кафе",
        "readonly": false,
        "selected": false,
        "imageObj": {
          "default": "https://loyalty-test.example/storage_loyalty/images/category/ds_ic_36_cafe.png",
          "hover": "https://loyalty-test.example/storage_loyalty/images/category/hover_ds_ic_36_cafe.png"
        },
        "cost": 0
      },
      {
        "id": 526,
        "title": "3.6% Одежда и обувь",
        "readonly": false,
        "selected": false,
        "imageObj": {
          "default": "https://loyalty-test.example/storage_loyalty/images/category/ds_ic_36_clothes.png",
          "hover": "https://loyalty-test.example/storage_loyalty/images/category/hover_ds_ic_36_clothes.png"
        },
        "cost": 0
      },
      {
        "id": 533,
        "title": "6% АЗС",
        "readonly": false,
        "selected": false,
        "imageObj": {
          "default": "https://loyalty-test.example/storage_loyalty/images/category/ds_ic_36_azs.png",
          "hover": "https://loyalty-test.example/storage_loyalty/images/category/hover_ds_ic_36_azs.png"
        },
        "cost": 0
      },
      {
        "id": 521,
        "title": "6% Аптеки",
        "readonly": false,
        "selected": false,
        "imageObj": {
          "default": "https://loyalty-test.example/storage_loyalty/images/category/ds_ic_36_farmacy.png",
          "hover": "https://loyalty-test.example/storage_loyalty/images/category/hover_ds_ic_36_farmacy.png"
        },
        "cost": 0
      },
      {
        "id": 528,
        "title": "3.6% Товары для дома",
        "readonly": false,
        "selected": false,
        "imageObj": {
          "default": "https://loyalty-test.example/storage_loyalty/images/category/ds_ic_36_home.png",
          "hover": "https://loyalty-test.example/storage_loyalty/images/category/hover_ds_ic_36_home.png"
        },
        "cost": 0
      },
      {
        "id": 532,
        "title": "3.6% Электроника и бытовая техника",
        "readonly": false,
        "selected": false,
        "imageObj": {
          "default": "https://loyalty-test.example/storage_loyalty/images/category/ds_ic_36_electronics.png",
          "hover": "https://loyalty-test.example/storage_loyalty/images/category/hover_ds_ic_36_electronics.png"
        },
        "cost": 0
      },
      {
        "id": 536,
        "title": "6% Такси и каршеринг",
        "readonly": false,
        "selected": false,
        "imageObj": {
          "default": "https://loyalty-test.example/storage_loyalty/images/category/ds_ic_36_taxi.png",
          "hover": "https://loyalty-test.example/storage_loyalty/images/category/hover_ds_ic_36_taxi.png"
        },
        "cost": 0
      },
      {
        "id": 535,
        "title": "6% Здоровье",
        "readonly": false,
        "selected": false,
        "imageObj": {
          "default": "https://loyalty-test.example/storage_loyalty/images/category/ds_ic_36_health.png",
          "hover": "https://loyalty-test.example/storage_loyalty/images/category/hover_ds_ic_36_health.png"
        },
        "cost": 0
      },
      {
        "id": 525,
        "title": "6% Образование",
        "readonly": false,
        "selected": false,
        "imageObj": {
          "default": "https://loyalty-test.example/storage_loyalty/images/category/ds_ic_36_education.png",
          "hover": "https://loyalty-test.example/storage_loyalty/images/category/hover_ds_ic_36_education.png"
        },
        "cost": 0
      },
      {
        "id": 519,
        "title": "24% Транспорт",
        "readonly": false,
        "selected": false,
        "imageObj": {
          "default": "https://loyalty-test.example/storage_loyalty/images/category/ds_ic_36_transport.png",
          "hover": "https://loyalty-test.example/storage_loyalty/images/category/hover_ds_ic_36_transport.png"
        },
        "cost": 0
      },
      {
        "id": 530,
        "title": "6% Спорт и фитнес",
        "readonly": false,
        "selected": false,
        "imageObj": {
          "default": "https://loyalty-test.example/storage_loyalty/images/category/ds_ic_36_sport.png",
          "hover": "https://loyalty-test.example/storage_loyalty/images/category/hover_ds_ic_36_sport.png"
        },
        "cost": 0
      },
      {
        "id": 527,
        "title": "6% Парфюмерия и косметика",
        "readonly": false,
        "selected": false,
        "imageObj": {
          "default": "https://loyalty-test.example/storage_loyalty/images/category/ds_ic_36_cosmetics.png",
          "hover": "https://loyalty-test.example/storage_loyalty/images/category/hover_ds_ic_36_cosmetics.png"
        },
        "cost": 0
      },
      {
        "id": 524,
        "title": "6% Красота",
        "readonly": false,
        "selected": false,
        "imageObj": {
          "default": "https://loyalty-test.example/storage_loyalty/images/category/ds_ic_36_beauty.png",
          "hover": "https://loyalty-test.example/storage_loyalty/images/category/hover_ds_ic_36_beauty.png"
        },
        "cost": 0
      },
      {
        "id": 534,
        "title": "6% Хобби и развлечения",
        "readonly": false,
        "selected": false,
        "imageObj": {
          "default": "https://loyalty-test.example/storage_loyalty/images/category/ds_ic_36_entertainment.png",
          "hover": "https://loyalty-test.example/storage_loyalty/images/category/hover_ds_ic_36_entertainment.png"
        },
        "cost": 0
      },
      {
        "id": 531,
        "title": "6% Товары для детей",
        "readonly": false,
        "selected": false,
        "imageObj": {
          "default": "https://loyalty-test.example/storage_loyalty/images/category/ds_ic_36_kids.png",
          "hover": "https://loyalty-test.example/storage_loyalty/images/category/hover_ds_ic_36_kids.png"
        },
        "cost": 0
      },
      {
        "id": 523,
        "title": "6% Кино и театр",
        "readonly": false,
        "selected": false,
        "imageObj": {
          "default": "https://loyalty-test.example/storage_loyalty/images/category/ds_ic_36_kino.png",
          "hover": "https://loyalty-test.example/storage_loyalty/images/category/hover_ds_ic_36_kino.png"
        },
        "cost": 0
      },
      {
        "id": 522,
        "title": "6% Зоотовары",
        "readonly": false,
        "selected": false,
        "imageObj": {
          "default": "https://loyalty-test.example/storage_loyalty/images/category/ds_ic_36_zoo.png",
          "hover": "https://loyalty-test.example/storage_loyalty/images/category/hover_ds_ic_36_zoo.png"
        },
        "cost": 0
      }
    ],
    "confirmBlock": {
      "description": "Потратьте в декабре на любые покупки",
      "buttonTitle": "Продолжить"
    },
    "confirmPopup": {
      "title": "Подтверждение",
      "privileges": {
        "title": "Вы выбрали",
        "description": ""
      },
      "how": {
        "title": "Как получить",
        "description": "Выполните оборот по картам Примербанка на сумму от {NUMBER} ₽, чтобы получать бонусы за покупки в выбранных привилегиях в следующем месяце"
      },
      "progress": {
        "title": "Сумма покупок в текущем месяце",
        "received": {
          "from": 0,
          "to": 0,
          "delimiter": "из",
          "currency": "₽"
        }
      },
      "validity": {
        "title": "Срок выполнения",
        "description": "до 31 декабря 2022"
      },
      "info": {
            "title":"Если потратите меньше",
            "description":"<p>В следующем месяце будете получать бонусы в зависимости от суммы трат в этом: <br>Траты от 0 ₽ — 0.5% на все покупки<br>Траты от 25 000 ₽ — 1% на все покупки</p>"
      },
      "rules": {
        "agreementText": "Я соглашаюсь с <a target=\"_blank\" href=\"https://loyalty-test.example/storage_loyalty/action_rules/59871563/regulation.pdf\">Правилами акции<a/>",
        "agreementVersion": 1711159447
      },
      "buttonTitle": "Подтвердить"
    }
  }
}
"""

/**
 * Returned for mobile/v2/registration/rights. data is a list of two groups. rightsProgramCheckbox
 * and PDnCheckbox are marked required, phoneDelivery and emailDelivery are optional, and every box
 * starts unselected. The second group's title itself contains an HTML link, and all hrefs are
 * relative paths with no host.
 */
val conditionsV2 = """
 {
  "status": "success",
  "messages": {},
  "data": [
    {
      "title": "Я ознакомился и согласен:",
      "checkboxes": [
        {
          "text": "С <a target=\"_blank\" href=\"/upload/uf/360/Pravila_new.pdf\">правилами программы</a> «ПримерБонус»",
          "name": "rightsProgramCheckbox",
          "selected": false,
          "required": true
        },
        {
          "text": "С <a target=\"_blank\" href=\"/upload/uf/d93/Pravila_programmi_e_mail_tel_.pdf\">согласием на обработку персональных данных</a>",
          "name": "PDnCheckbox",
          "selected": false,
          "required": true
        }
      ]
    },
    {
      "title": "Я согласен с <a target=\"_blank\" href=\"/upload/uf/4a3/Soglasie_na_obrabotku.pdf\">условиями информирования</a> и использования моих контактных данных:",
      "checkboxes": [
        {
          "text": "Номер телефона",
          "name": "phoneDelivery",
          "selected": false,
          "required": false
        },
        {
          "text": "Электронная почта",
          "name": "emailDelivery",
          "selected": false,
          "required": false
        }
      ]
    }
  ]
}
 """

/**
 * Single-line onboarding payload with title, description, imageUrl, three HorizontalListItem
 * entries sorted 1 to 3, and buttonText. Its content objects use imageUrl and numeric sort, unlike
 * the how-it-works payload. intercept builds its own literal for info/onboard rather than using
 * this constant.
 */
const val onboardData = """
{"data":{"title":"Мы обновились - копить больше стало проще","description":"Что изменилось?","imageUrl":"https://loyalty-test.example/storage_loyalty/images/info/onboarding-title.png","items":[{"id":1058,"type":"HorizontalListItem","sort":1,"content":{"title":"Привилегии с бонусами каждый месяц","description":"","imageUrl":"https://loyalty-test.example/storage_loyalty/images/info/onboarding-icon-1.png"}},{"id":1061,"type":"HorizontalListItem","sort":2,"content":{"title":"Бонусы на все покупки и категории с повышенными бонусами","description":"","imageUrl":"https://loyalty-test.example/storage_loyalty/images/info/onboarding-icon-2.png"}},{"id":1064,"type":"HorizontalListItem","sort":3,"content":{"title":"Всего одно условие - тратить по картам","description":"","imageUrl":"https://loyalty-test.example/storage_loyalty/images/info/onboarding-icon-3.png"}}],"buttonText":"Узнать подробнее"}}
"""

/**
 * Empty-onboarding reply. data is present with a JSON null value rather than being absent, so a
 * parser sees the key with null. The text matches what intercept returns once the onboarding flag
 * is set.
 */
const val onboardNull = """{  "data": null }"""

/**
 * How-it-works payload as a constant; intercept serves its own literal for v1/howitworks. The
 * items use string sort values and content.image, and the last item, of type TextInGreyCard, has
 * no image at all. A model reading this payload must allow that field to be missing.
 */
const val  howitworksMock = """
{
    "data": {
        "title": "Тратьте нужную сумму и получайте привилегии",
        "image": "https://avatanplus.com/files/resources/original/5b5f034f9ee2d164eb24ef23.png",
        "items": [
            {
                "id": 1,
                "type": "HorizontalListItem",
                "sort": "1",
                "content": {
                    "title": "Каждый месяц выбираете привилегии",
                    "description": "От вашего выбора зависит сумма трат",
                    "image": "https://papik.pro/uploads/posts/2021-12/1639257924_1-papik-pro-p-klipart-skidka-1.png"
                }
            },
            {
                "id": 2,
                "type": "HorizontalListItem",
                "sort": "2",
                "content": {
                    "title": "Совершаете любые покупки в течение месяца на нужную сумму",
                    "description": "Учитываются все траты с 1-го числа текущего месяца",
                    "image": "https://papik.pro/uploads/posts/2021-12/1639257924_1-papik-pro-p-klipart-skidka-1.png"
                }
            },
            {
                "id": 3,
                "type": "HorizontalListItem",
                "sort": "3",
                "content": {
                    "title": "Получаете повышенные бонусы в следующем месяце",
                    "description": "Начисляются за покупки в выбранных привилегиях",
                    "image": "https://papik.pro/uploads/posts/2021-12/1639257924_1-papik-pro-p-klipart-skidka-1.png"
                }
            },

            {
                "id": 5,
                "type": "TextInGreyCard",
                 "sort": "5",
                "content": {
                    "title": "Например",
                    "description": "Вы выбрали 1% на все покупки и 5% на Зоотовары на следующий месяц. Для получения выбранных привилегий вам необходимо потратить от 35 000 ₽ по картам в этом месяце на любые покупки"
                }
            }
        ],
        "buttonText": "Понятно"
    }
}
"""
