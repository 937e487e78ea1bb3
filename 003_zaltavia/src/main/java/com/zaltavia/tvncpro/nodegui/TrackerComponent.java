package com.zaltavia.tvncpro.nodegui;

import java.awt.Component;

final class TrackerComponent extends Component
{
}
