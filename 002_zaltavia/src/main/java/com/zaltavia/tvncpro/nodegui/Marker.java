package com.zaltavia.tvncpro.nodegui;

class Marker {

}
