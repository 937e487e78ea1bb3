package com.zaltavia.tvncpro.nodegui;

public interface Controller3 {
}
