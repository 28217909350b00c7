fireSmall
- Image Path -
flame.png
