fire
- Image Path -
flame.png
