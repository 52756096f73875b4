[
  {
    "text": "Free coins",
    "time": "2 hours ago",
    "img": "http%3A%2F%2Fdata.example%2Fimages%2Fbonus1.png",
    "link": "http://www.site.example/bonus/1"
  },
  {
    "text": "Free energy",
    "time": "Yesterday",
    "img": "http%3A%2F%2Fdata.example%2Fimages%2Fbonus2.png",
    "link": "http://www.site.example/bonus/2"
  }
]
