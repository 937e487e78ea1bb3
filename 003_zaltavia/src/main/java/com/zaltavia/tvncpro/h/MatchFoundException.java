package com.zaltavia.tvncpro.h;

import java.io.IOException;

class MatchFoundException extends IOException
{
    private static final long serialVersionUID = 1L;
}
