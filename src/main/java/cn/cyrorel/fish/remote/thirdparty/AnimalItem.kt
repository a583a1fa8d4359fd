package cn.cyrorel.fish.remote.thirdparty

/**
 * { "name": "成都熊猫", "score": 0.7276136875152588, "baike_info": { "baike_url": "http://baike.baidu.com/item/大熊猫/27117", "image_url": "https://inews.gtimg.com/newsapp_match/0/9644760511/0.jpg", "description": "大熊猫（学名：Ailuropodamelanoleuca），是一种中国的熊科动物，国家一级重点保护动物。外形似熊，头圆尾短，四肢健壮，行动缓慢，头躯长1~1.8米，尾长10~12厘米，体重85~180公斤，四肢粗壮有力。\n大熊猫体色黑白相间，眼圈、②喙、耳朵、四肢为黑色，全身其他部位为白色。大熊猫是哺乳动物，终生以竹子为食，不但大量食用竹叶，同时还可大量食用竹笋。\n大熊在技能包中的介绍是：四川很有名的动物，憨态可掬。原始祖先，遍布世界。大熊猫作为中国独有的珍稀动物，因四川近乎垂直的地形地貌，保护了这一物种。5世纪时，香岳蓍农曾经猎杀熊猫剥尽其皮以蔽体，古代，大渡河流域的百姓，也经常猎捕大熊猫食肉做药，" }, "calorie": null, "probability": null }
 */
data class AnimalItem(
    val name: String,
    val score: Double?,
    val baike_info: BaikeInfo?,
    val calorie: Float?,
    val probability: Double?
)
