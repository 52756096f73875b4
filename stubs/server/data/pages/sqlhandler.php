[
  {
    "title": "Planting crops",
    "text": "Plow a plot, plant seeds and harvest the crops once they have grown.",
    "image": "http://data.example/images/gift1.png",
    "code": "http://www.site.example/gifts/1"
  },
  {
    "title": "Raising animals",
    "text": "Feed your animals every day to collect their goods.",
    "image": "http://data.example/images/gift2.png",
    "code": "http://www.site.example/gifts/2"
  }
]
